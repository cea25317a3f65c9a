/*
 * Widens a RectF by its own width on each side, making it three times as wide.
 */
package com.hk.zalratec.widget.page

import android.graphics.RectF

fun RectF.expandWidth() = RectF(left - width(), top, right + width(), bottom)
