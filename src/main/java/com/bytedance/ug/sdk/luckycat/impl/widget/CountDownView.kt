/*
 * Shows a close control that counts down whole seconds and swallows touches until the count ends.
 * startCountDown runs a one-second CountDownTimer whose ticks write the remaining seconds and the
 * counting background into the inner TextView. Finishing, reset or detaching from the window
 * clears the text, restores the after-count background and shows the view. The shared counting
 * flag is set on start and cleared on finish or reset, and onTouchEvent reads it.
 */
package com.bytedance.ug.sdk.luckycat.impl.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.luckycat.utils.Logger

/**
 * Close button that shows a seconds countdown and swallows touches while counting.
 */
class CountDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs) {
    /**
     * reset cancels this timer but leaves the reference in place, so later resets cancel it again.
     */
    private var timer: CountDownTimer? = null
    private var countingBackground: Drawable? = null
    private var afterBackground: Drawable? = null
    private var counting = false
    /**
     * Looked up by id on each access, so it depends on the layout inflated in init.
     */
    private val pangrowth_dialog_close: TextView
        get() = findViewById(R.id.pangrowth_dialog_close)

    /**
     * Does nothing until a countdown has been started at least once.
     */
    fun reset() {
        timer?.let {
            it.cancel()
            pangrowth_dialog_close.text = ""
            pangrowth_dialog_close.background = afterBackground
            pangrowth_dialog_close?.visibility = View.VISIBLE
            counting = false
        }
    }

    /**
     * duration is in seconds. Any running timer is cancelled first, so only one timer writes to
     * the view. When closable is true, the control stays hidden until the count ends.
     */
    fun startCountDown(duration: Int, closable: Boolean) {
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
        counting = true
        if (closable) {
            pangrowth_dialog_close?.visibility = View.INVISIBLE
        } else {
            pangrowth_dialog_close?.visibility = View.VISIBLE
        }
        timer = object : CountDownTimer(duration * 1000L, 1000) {
            override fun onFinish() {
                pangrowth_dialog_close.text = ""
                pangrowth_dialog_close.background = afterBackground
                pangrowth_dialog_close?.visibility = View.VISIBLE
                Logger.d("CountDownView", "onFinish")
                counting = false
            }

            override fun onTick(millisUntilFinished: Long) {
                // Adds one so the label runs from duration down to 1 instead of ending at 0. For
                // example, with duration 5 the first tick has about 4,990 ms left, giving 4 + 1 =
                // 5.
                pangrowth_dialog_close.text = (millisUntilFinished / 1000 + 1).toString()
                pangrowth_dialog_close.background = countingBackground
                Logger.d("CountDownView", "onTick $millisUntilFinished , show ${pangrowth_dialog_close.text}")
                counting = true
            }
        }
        (timer as CountDownTimer).start()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.pangrowth_alvenix_count_down_view, this, true)
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CountDownView, defStyleAttr, defStyleRes)
        val countingBg = typedArray.getDrawable(R.styleable.CountDownView_countingBackground)
        if (countingBg != null) {
            countingBackground = countingBg
        }
        val afterBg = typedArray.getDrawable(R.styleable.CountDownView_afterBackground)
        if (afterBg != null) {
            afterBackground = afterBg
        }
        // Text colour falls back to white. Missing drawables leave the background fields null.
        val color = typedArray.getColor(R.styleable.CountDownView_countingTextColor, Color.WHITE)
        pangrowth_dialog_close?.setTextColor(color)
        typedArray.recycle()
        // The view starts in the after-count look until a countdown begins.
        pangrowth_dialog_close?.background = afterBackground
    }

    override fun onDetachedFromWindow() {
        // Stops a running timer so it no longer updates a view that is off screen.
        reset()
        super.onDetachedFromWindow()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // While counting, every touch is consumed, so no click listener on this view fires.
        if (counting) {
            return true
        }

        return super.onTouchEvent(event)
    }
}
