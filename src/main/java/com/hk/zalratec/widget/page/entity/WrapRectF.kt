/*
 * A float rectangle that also carries a fixed integer type.
 */
package com.hk.zalratec.widget.page.entity

import android.graphics.RectF

class WrapRectF(
    val type: Int,
    left: Float,
    top: Float,
    right: Float,
    bottom: Float
) : RectF(left, top, right, bottom)
