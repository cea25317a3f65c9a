/*
 * Image view that, once enableGradient is called, draws two decoded background bitmaps stretched
 * over its full bounds before the normal image content. Both bitmaps are decoded once at
 * construction and held for the view's lifetime. Because the custom drawing happens before
 * super.onDraw, the view's own drawable paints on top of it.
 */
package com.hk.zalratec.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.hk.zalratec.R

class TestGradientImageView(
    private val mContext: Context, attrs: AttributeSet?
) : AppCompatImageView(mContext, attrs) {

    private var gradientEnabled = false
    private val topBitmap: Bitmap = BitmapFactory.decodeResource(mContext.resources, R.mipmap.read_green_bg_color)
    private val nightBitmap: Bitmap = BitmapFactory.decodeResource(mContext.resources, R.drawable.reader_night_bg)

    fun enableGradient() {
        gradientEnabled = true
        // postInvalidate only schedules a redraw, so this can be called from a thread other than
        // the UI thread.
        postInvalidate()
    }

    /**
     * The paint and gradient are allocated on every draw; the lint warning for that is suppressed.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        if (gradientEnabled) {
            val paint = Paint().apply {
                shader = LinearGradient(
                    0f,
                    0f,
                    width.toFloat(),
                    height.toFloat(),
                    Color.RED,
                    Color.BLUE,
                    Shader.TileMode.CLAMP
                )
            }
            canvas?.drawBitmap(topBitmap, null, RectF(0f, 0f, width.toFloat(), height.toFloat()), paint)
            // shl and or are evaluated left to right. With the paint's alpha at its default of
            // 255, 255 × 0.5 + 0.5 = 128, which gives 0x80FFFFFF, white at alpha 128. With
            // Mode.SRC the filter colour replaces the bitmap's colours for the next draw.
            paint.setColorFilter(
                PorterDuffColorFilter(
                    (paint.getAlpha() * 0.5f + 0.5f).toInt()
                        shl 24 or 0x00FFFFFF, PorterDuff.Mode.SRC
                )
            )
            canvas?.drawBitmap(nightBitmap, null, RectF(0f, 0f, width.toFloat(), height.toFloat()), paint)
        }
        super.onDraw(canvas)
    }
}
