/*
 * Builds a new rect three times as wide, same center and height.
 */
package com.hk.zalratec.widget.page

import android.graphics.RectF

fun RectF.expandedRect(): RectF {
    // E.g. left 10, right 30 gives left -10, right 50.
    return RectF(left - width(), top, right + width(), bottom)
}
