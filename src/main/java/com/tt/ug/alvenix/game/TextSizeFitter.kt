package com.tt.ug.alvenix.game

import android.graphics.Paint

object TextSizeFitter {
    /**
     * The largest text size in px, from textSizePx down to minSizePx, at which text fits in
     * maxWidthPx on one line; 0 when it fits at none.
     */
    fun fitTextSize(textSizePx: Int, text: String, maxWidthPx: Int, minSizePx: Int): Int {
        val paint = Paint()
        var size = textSizePx
        while (size >= minSizePx && size > 0) {
            paint.textSize = size.toFloat()
            if (paint.measureText(text) <= maxWidthPx) {
                return size
            }
            size--
        }
        return 0
    }
}
