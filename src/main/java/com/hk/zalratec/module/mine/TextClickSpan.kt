/*
 * A base clickable span that draws its text in the paint's link color, with no underline and no
 * background.
 */
package com.hk.zalratec.module.mine

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class TextClickSpan : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor
        ds.isUnderlineText = false
        ds.bgColor = 0
    }
}
