/*
 * TextView helpers that set bold or normal through a default typeface, which replaces any custom
 * font family, and that put a left or top compound drawable through DrawableHelper.
 */
package com.dalreto.base.ext

import android.graphics.Typeface
import android.widget.TextView
import com.dalreto.base.util.DrawableHelper

fun TextView.setBold(bold: Boolean) {
    typeface = Typeface.defaultFromStyle(if (bold) Typeface.BOLD else Typeface.NORMAL)
}

fun TextView.setLeftDrawable(drawableRes: Int) {
    DrawableHelper.setDrawable(this, drawableRes, DrawableHelper.Position.LEFT)
}

fun TextView.setTopDrawable(drawableRes: Int) {
    DrawableHelper.setDrawable(this, drawableRes, DrawableHelper.Position.TOP)
}
