/*
 * Text view that draws its text struck through, for original prices. Assigning flags replaces any
 * flags already on the paint, and anti-aliasing is then turned back on.
 */
package com.hk.zalratec.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import com.dalreto.base.ui.widget.shape.ShapeTextView

class OriginPriceTextView(
    context: Context,
    attrs: AttributeSet?
) : ShapeTextView(context, attrs, 0) {

    init {
        paint?.apply {
            flags = Paint.STRIKE_THRU_TEXT_FLAG // 添加中划线
            isAntiAlias = true // 开启抗锯齿
        }
    }
}
