/*
 * A NestRadioGroup with a shape background managed by ShapeHelper. The fields hold the colors,
 * radii and stroke state, attributes are handed to ShapeHelper in init, and the setters forward
 * changes with this view. Init follows the fields, so their defaults are set before it runs.
 */
package com.dalreto.base.ui.widget.shape

import ad.widget.ShapeDelegate
import ad.widget.ShapeDelegate.ShapeHelper
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import com.dalreto.base.ui.widget.NestRadioGroup

/**
 * @see NestRadioGroup
 * 通过代码动态修改背景，需要调用对应的 setXXX 方法
 */
class ShapeRadioGroup @JvmOverloads constructor(
    override val mContext: Context,
    attrs: AttributeSet?
) : NestRadioGroup(mContext, attrs), ShapeDelegate {
    override var radius: FloatArray = floatArrayOf()
    override var bgColors: IntArray = intArrayOf()
    override var disableBgColors: IntArray = intArrayOf()
    override var spOrientation: Int = 0
    override var strokeColor = 0
    override var disableStrokeColor = 0
    override var stroke: Int = 0

    private var enablePlus: Boolean = true

    /**
     * Sets only View.isEnabled and leaves the shape untouched.
     */
    override fun setEnabledState(enabled: Boolean) {
        isEnabled = enabled
    }

    override fun isEnablePlus(): Boolean {
        return enablePlus
    }

    override fun applyBackground(orientation: Int, radius: FloatArray, vararg bgColors: Int) {
        ShapeHelper.updateBackground(this, orientation, radius, *bgColors)
    }

    /**
     * Attribute handling is delegated in full to ShapeHelper.
     */
    override fun onReadAttributes(array: TypedArray) {
        ShapeHelper.handleAttributes(this, array)
    }

    /**
     * Kept below the fields so their initializers run first.
     */
    init {
        initFromAttributes(attrs)
    }

    fun initFromAttributes(attrs: AttributeSet?) {
        ShapeHelper.initFromAttributes(this, attrs)
    }

    /**
     * The vararg Int signature separates this from View.setBackground(Drawable).
     */
    override fun setBackground(vararg colors: Int) {
        ShapeHelper.applyBgColorsKeepRadius(this, *colors)
    }

    fun setDisableBackground(vararg colors: Int) {
        ShapeHelper.updateDisableColors(this, *colors)
    }

    fun setEnableBackground(vararg colors: Int) {
        ShapeHelper.updateBgColors(this, *colors)
    }

    override fun setEnableCanClick(enable: Boolean) {
        ShapeHelper.setEnablePlusAndApply(this, enable)
    }

    override fun setEnablePlus(enablePlus: Boolean) {
        this.enablePlus = enablePlus
    }
    /**
     * Sends the value to ShapeHelper, unlike setEnablePlus, which only stores it.
     */
    fun setEnabledPlus(enablePlus: Boolean) {
        ShapeHelper.setEnabledAndClickable(this, enablePlus)
    }

    /**
     * Replaces the group's current background with the given drawable.
     */
    override fun setNativeBackground(gradientDrawable: GradientDrawable) {
        background = gradientDrawable
    }
}
