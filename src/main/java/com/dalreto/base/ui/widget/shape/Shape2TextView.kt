/*
 * A text view that draws a shape background through ShapeHelper and can swap its text and text
 * color when its enable state changes. The fields below hold the shape state passed with this view
 * to ShapeHelper, and init hands the attribute set to ShapeHelper. onReadAttributes reads the text
 * attributes and then applies the current enable flag. The property initializers sit above the
 * init block, so they run first and their defaults cannot overwrite values set during
 * initialization.
 */
package com.dalreto.base.ui.widget.shape

import ad.widget.ShapeDelegate
import ad.widget.ShapeDelegate.ShapeHelper
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dalreto.base.R

/**
 * 通过代码动态修改背景，需要调用对应的 setXXX 方法
 */
class Shape2TextView @JvmOverloads constructor(
    override val mContext: Context,
    attrs: AttributeSet?
) : AppCompatTextView(mContext, attrs), ShapeDelegate {
    /**
     * Shape state for ShapeDelegate; empty arrays and zero are the starting values.
     */
    override var radius: FloatArray = floatArrayOf()
    override var bgColors: IntArray = intArrayOf()
    override var disableBgColors: IntArray = intArrayOf()
    override var spOrientation: Int = 0
    override var strokeColor = 0
    override var disableStrokeColor = 0
    override var stroke: Int = 0

    /**
     * Starts true. setEnablePlus only stores a new value; setEnableCanClick is the call that
     * applies a state.
     */
    private var enablePlus: Boolean = true
    var textEnableColor = 0
    var textDisableColor = 0

    var disableText: String? = null
    var enableText: String? = null
    override fun setEnabledState(enable: Boolean) {
        isEnabled = enable
    }

    override fun isEnablePlus(): Boolean {
        return enablePlus
    }

    override fun applyBackground(
        orientation: Int,
        radius: FloatArray,
        vararg bgColors: Int
    ) {
        ShapeHelper.updateBackground(this, orientation, radius, *bgColors)
    }

    init {
        initFromAttributes(attrs)
    }

    override fun onReadAttributes(typedArray: TypedArray) {
        // Both colors default to 0, which setEnableCanClick treats as unset, so the text color is
        // then left alone.
        textEnableColor = typedArray.getColor(R.styleable.ShapeView_sp_color, 0)
        textDisableColor = typedArray.getColor(R.styleable.ShapeView_sp_disable_color, 0)
        disableText = typedArray.getString(R.styleable.ShapeView_sp_disable_text)
        enableText = typedArray.getString(R.styleable.ShapeView_sp_enable_text)
        // Runs last so the texts and colors just read take effect at once; with enablePlus true
        // and enableText given, the view shows enableText.
        setEnableCanClick(isEnablePlus())
    }

    fun initFromAttributes(attrs: AttributeSet?) {
        ShapeHelper.initFromAttributes(this, attrs)
    }

    /**
     * This vararg Int overload is separate from View.setBackground(Drawable); setNativeBackground
     * uses the Drawable form.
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

        // The text swaps only when both strings were given; if either is missing, the current text
        // is kept.
        if (disableText != null && enableText != null) {
            text = if (enable) enableText else disableText
        }

        // Zero means no color here, so a fully transparent color can never be chosen as the text
        // color.
        if (enable) {
            if (textEnableColor != 0) {
                setTextColor(textEnableColor)
            }
        } else {
            if (textDisableColor != 0) {
                setTextColor(textDisableColor)
            }
        }
    }

    override fun setEnablePlus(enablePlus: Boolean) {
        this.enablePlus = enablePlus
    }
    /**
     * Unlike setEnablePlus, this passes the value to ShapeHelper instead of only storing the flag.
     */
    fun setEnabledPlus(enablePlus: Boolean) {
        ShapeHelper.setEnabledAndClickable(this, enablePlus)
    }

    override fun setNativeBackground(gradientDrawable: GradientDrawable) {
        background = gradientDrawable
    }

}
