/*
 * Gives a RelativeLayout a rounded background that can be a gradient and can have a border. The
 * constructor reads the ShapeView attributes and builds the first drawable, and the setBackground
 * overloads rebuild it later. Each build goes through Shapeable.ShapeHelper, which calls back into
 * setNativeBackground to install the result.
 */
package com.dalreto.base.ui.widget.shape

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.RelativeLayout

class ShapeRelativeLayout(override val mContext: Context, attrs: AttributeSet?)
    : RelativeLayout(mContext, attrs), Shapeable {
    override var radius: Float = 0f
    override var strokeColor: Int = 0
    override var stroke: Int = 0
    override var spOrientation: Int = 0


    /**
     * Runs after the property initializers above, so the values read from attributes are not reset
     * to zero.
     */
    init {
        initAttributes(attrs)
    }

    override fun createGradientDrawable(colors: IntArray): GradientDrawable {
        return Shapeable.ShapeHelper.createGradientDrawable(this, colors)
    }

    @Suppress("DEPRECATION")
    fun initAttributes(attrs: AttributeSet?) {
        Shapeable.ShapeHelper.applyAttributes(this, attrs)
    }

    override fun applyCornerRadius(colors: IntArray, radius: Float) {
        Shapeable.ShapeHelper.applyCornerRadius(this, colors, radius)
    }
    /**
     * Rebuilds with the single radius property, so per-corner radii set in XML are not kept.
     */
    fun setBackground(color: Int) = Shapeable.ShapeHelper.applyColor(this, color)

    override fun setNativeBackground(gradientDrawable: GradientDrawable) {
        background = gradientDrawable
    }

    override fun applyCornerRadii(colors: IntArray, radii: FloatArray) {
        Shapeable.ShapeHelper.applyCornerRadii(this, colors, radii)
    }

    fun setBackground(colors: IntArray) = Shapeable.ShapeHelper.applyColors(this, colors)
}
