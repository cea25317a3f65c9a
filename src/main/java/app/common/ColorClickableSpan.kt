/*
 * Base clickable span that draws its text in a fixed color, with no underline and no background
 * color.
 */
package app.common

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * 具有单独颜色的点击事件
 */
abstract class ColorClickableSpan(private val textColor: Int) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = textColor
        ds.isUnderlineText = false
        ds.bgColor = 0
    }
}
