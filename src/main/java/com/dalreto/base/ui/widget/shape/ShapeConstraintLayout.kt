/*
 * A ConstraintLayout whose background is a shape drawn by ShapeHelper, with separate enabled and
 * disabled colors and stroke. Each method forwards to ShapeHelper together with this view, and the
 * fields declared here hold the shape state. The init block comes after the field defaults, so
 * whatever attribute reading sets during init stays in place.
 */
package com.dalreto.base.ui.widget.shape

import ad.widget.ShapeDelegate
import ad.widget.ShapeDelegate.ShapeHelper
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * @see ConstraintLayout
 * 通过代码动态修改背景，需要调用对应的 setXXX 方法
 */
class ShapeConstraintLayout @JvmOverloads constructor(
    override val mContext: Context,
    attrs: AttributeSet?
) : ConstraintLayout(mContext, attrs), ShapeDelegate {
    /**
     * Starting values are empty arrays and zero.
     */
    override var radius: FloatArray = floatArrayOf()
    override var bgColors: IntArray = intArrayOf()
    override var disableBgColors: IntArray = intArrayOf()
    override var spOrientation: Int = 0
    override var strokeColor = 0
    override var disableStrokeColor = 0
    override var stroke: Int = 0

    /**
     * Only setEnablePlus writes this flag; showing a state goes through setEnableCanClick.
     */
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
     * All attribute handling is left to ShapeHelper.handleAttributes.
     */
    override fun onReadAttributes(array: TypedArray) {
        ShapeHelper.handleAttributes(this, array)
    }

    init {
        initFromAttributes(attrs)
    }

    fun initFromAttributes(attrs: AttributeSet?) {
        ShapeHelper.initFromAttributes(this, attrs)
    }

    /**
     * Among these shape views, only this one offers a combined radius-and-colors setter.
     */
    fun applyRadiusAndColors(radius: FloatArray, vararg bgColors: Int) {
        ShapeHelper.applyRadiusColors(this, radius, *bgColors)
    }

    /**
     * The vararg Int parameter keeps this apart from View.setBackground(Drawable), which
     * setNativeBackground reaches through the background property.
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
     * Goes to ShapeHelper instead of just storing the flag as setEnablePlus does.
     */
    fun setEnabledPlus(enablePlus: Boolean) {
        ShapeHelper.setEnabledAndClickable(this, enablePlus)
    }

    override fun setNativeBackground(gradientDrawable: GradientDrawable) {
        background = gradientDrawable
    }
}
