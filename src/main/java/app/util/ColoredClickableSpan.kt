/*
 * Base for clickable spans that paint their text in the given colour with no underline and a
 * transparent background; subclasses supply onClick.
 */
package app.util

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class ColoredClickableSpan(private val color: Int) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
        ds.bgColor = Color.TRANSPARENT
    }
}
