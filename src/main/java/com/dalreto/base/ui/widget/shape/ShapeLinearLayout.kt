/*
 * A LinearLayout with a ShapeHelper-drawn background whose state lives in the fields below.
 * Attributes go to ShapeHelper through init, and later setters forward to ShapeHelper with this
 * view. The fields are declared before init, so they hold their defaults before ShapeHelper runs.
 */
package com.dalreto.base.ui.widget.shape

import ad.widget.ShapeDelegate
import ad.widget.ShapeDelegate.ShapeHelper
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Constructing it needs an attribute set parameter, which may be null.
 */
class ShapeLinearLayout @JvmOverloads constructor(
    override val mContext: Context,
    attrs: AttributeSet?
) : LinearLayout(mContext, attrs), ShapeDelegate {
    /**
     * Empty arrays and zero until attributes or setters change them.
     */
    override var radius: FloatArray = floatArrayOf()
    override var bgColors: IntArray = intArrayOf()
    override var disableBgColors: IntArray = intArrayOf()
    override var spOrientation: Int = 0
    override var strokeColor = 0
    override var disableStrokeColor = 0
    override var stroke: Int = 0

    private var enablePlus: Boolean = true

    override fun setEnabledState(enable: Boolean) {
        isEnabled = enable
    }

    override fun isEnablePlus(): Boolean {
        return enablePlus
    }

    override fun applyBackground(orientation: Int, radius: FloatArray, vararg bgColors: Int) {
        ShapeHelper.updateBackground(this, orientation, radius, *bgColors)
    }

    /**
     * Reading of shape attributes is handled by ShapeHelper.
     */
    override fun onReadAttributes(array: TypedArray) {
        ShapeHelper.handleAttributes(this, array)
    }

    /**
     * Placed after the fields so that their default values cannot overwrite anything set here.
     */
    init {
        initFromAttributes(attrs)
    }

    fun initFromAttributes(attrs: AttributeSet?) {
        ShapeHelper.initFromAttributes(this, attrs)
    }

    /**
     * A vararg Int overload, distinct from the Drawable form used in setNativeBackground.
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

    /**
     * Only records the flag; setEnableCanClick or setEnabledPlus send state to ShapeHelper.
     */
    override fun setEnablePlus(enablePlus: Boolean) {
        this.enablePlus = enablePlus
    }

    fun setEnabledPlus(enablePlus: Boolean) {
        ShapeHelper.setEnabledAndClickable(this, enablePlus)
    }

    /**
     * Assigns the drawable through View.setBackground(Drawable).
     */
    override fun setNativeBackground(gradientDrawable: GradientDrawable) {
        background = gradientDrawable
    }
}
