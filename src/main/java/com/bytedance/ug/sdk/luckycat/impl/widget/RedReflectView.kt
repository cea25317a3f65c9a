/*
 * Paints a sliding light sheen over a circular area. Two vertical stripes filled with a
 * top-to-bottom gradient move left to right as progres goes from 0 to 1. They are clipped to a
 * circle sized from the view's width.
 */
package com.bytedance.ug.sdk.luckycat.impl.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.bytedance.ug.sdk.luckycat.utils.UIUtils

class RedReflectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
        View(context, attrs, defStyleAttr) {
    /**
     * Stripe position from 0 to 1. Setting it does not redraw, so the view must be invalidated
     * afterwards.
     */
    var progres: Float = 0.0f
    private val paint: Paint = Paint().apply {
        // Goes from fully transparent at the top to opaque at 86 dp down. CLAMP keeps the opaque
        // colour below that point.
        this.shader =              LinearGradient(
            0.0f,
            0.0f,
            0.0f,
            UIUtils.dip2Px(context, 86f),
            Color.parseColor("#00FFF1DF"),
            Color.parseColor("#FFF1DF"),
            Shader.TileMode.CLAMP
        )
        style = Paint.Style.FILL
    }
    private val path: Path = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Runs from -36 dp, where both stripes sit left of the view, to width, where they have
        // passed the right edge. For example, with 36 dp = 72 px, width 100 px and progres 0.5:
        // -72 + 172 × 0.5 = 14 px.
        val startVal =
            -UIUtils.dip2Px(context, 36f) + (UIUtils.dip2Px(context, 36f) + width) * progres
        path.reset()
        // Radius and centre use width / 2, and the vertical centre uses height / 2.
        path.addCircle(width / 2.0f, height / 2.0f, width / 2.0f, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(path)
        canvas.drawRect(
            0.0f+startVal,
            0.0f,
            UIUtils.dip2Px(context, 16f)+startVal,
            UIUtils.dip2Px(context, 86f),
            paint
        )
        // Second, narrower stripe: 10 dp wide, starting 10 dp past the first stripe's right edge.
        canvas.drawRect(
            UIUtils.dip2Px(context, 26f) +startVal,
            0f,
            UIUtils.dip2Px(context, 36f)+startVal,
            UIUtils.dip2Px(context, 86f)
            ,paint
        )
        canvas.restore()
    }
}
