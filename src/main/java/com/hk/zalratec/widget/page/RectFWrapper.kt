/*
 * Pairs a RectF with the PageOverlayType it belongs to.
 */
package com.hk.zalratec.widget.page

import android.graphics.RectF

data class RectFWrapper(
    val rectF: RectF,
    val type: PageOverlayType,
)
