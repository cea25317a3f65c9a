/*
 * Draws a push banner from an inflated layout and fills its title, content, button text and icon
 * through setters. Touches decide what happens next: an upward swipe of at least 100 px removes
 * it. A tap that moves no more than 10 px on each axis opens the stored schema, tells the listener
 * and removes it. Removal is posted to the view's queue and takes the view out of the window
 * manager, with a flag so that later calls do nothing.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.luckycat.utils.Logger
import java.lang.ref.WeakReference

@SuppressLint("ViewConstructor")
class LocalPushView : FrameLayout {
    private var listener: ViewListener? = null
    private var windowManager: WindowManager
    private var schema: String? = null

    /**
     * 记录上一次点击事件的Y值，用以判断是上滑还是下滑
     */
    private var touchDownY = 0f
    private var touchDownX = 0f
    /**
     * Set by a swipe right after dismiss() and inside the posted removal; once true, dismiss()
     * posts nothing.
     */
    private var dismissed = false

    /**
     * The context has to be an Activity; any other type makes the cast throw.
     */
    constructor(context: Context) : this(context, null) {
        activityRef = WeakReference(context as Activity)
    }

    private constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    private constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Inflated without attaching and then added; the layout's root has to be a RelativeLayout
        // or the cast fails.
        val contentView = LayoutInflater.from(context).inflate(R.layout.pangrowth_alvenix_localpush, this, false)
        val layoutView = contentView as RelativeLayout
        this.addView(layoutView)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownY = event.y
                touchDownX = event.x
            }
            MotionEvent.ACTION_UP -> {
                // Coordinates are relative to this view. For example, down at y 150 and up at y 40
                // gives 110, a swipe up that dismisses. Up at y 145 with x within 10 of the press
                // counts as a tap. A press whose y is not above 0 is ignored.
                if (touchDownY > 0) {
                    val paddingY = event.y
                    val paddingX = event.x
                    if (touchDownY - paddingY >= 100) {
                        dismiss()
                        dismissed = true
                    } else {
                        if (Math.abs(touchDownY - paddingY) <= 10 && Math.abs(touchDownX - paddingX) <= 10) {
                            AlveNixManager.getInstance().openSchema(context, schema)
                            listener?.onClick()
                            dismiss()
                        }
                    }
                }
            }
            else -> {}
        }
        return false
    }

    fun setBtn(text: String) {
        val btnView = findViewById<TextView>(R.id.pangrowth_localpush_btn)
        // Keeps at most the first five characters, so "Claim reward" becomes "Claim".
        btnView.text = text.substring(0, Math.min(text.length, 5))
    }

    fun setContent(content: String) {
        val contentView = findViewById<AppCompatTextView>(R.id.pangrowth_alvenix_tv_push_content)
        contentView.text = content
    }

    fun setIcon(drawable: Drawable) {
        val iconView = findViewById<ImageView>(R.id.alvenix_localpush_img)
        iconView.background = drawable
    }

    fun setSchema(schema: String?) {
        this.schema = schema
        // The listener reads the schema field at click time, so a later setSchema call changes the
        // target.
        setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                AlveNixManager.getInstance().openSchema(context.applicationContext, this@LocalPushView.schema)
                listener?.onClick()
            }
        })
    }

    fun setTitle(title: String) {
        val titleView = findViewById<AppCompatTextView>(R.id.pangrowth_alvenix_tv_push_title)
        titleView.text = title
    }

    fun setViewListener(listener: ViewListener) {
        this.listener = listener
    }

    fun loadIcon(url: String, placeholder: Drawable) {
        val imageView = findViewById<ImageView>(R.id.alvenix_localpush_img)
        AlveNixConfigManager.getInstance().loadImage(url, imageView, placeholder)
    }

    /**
     * The removal runs later on the view's queue, and runCatching swallows any removeView failure.
     */
    fun dismiss() {
        if (!dismissed) {
            post(Runnable {
                try {
                    dismissed = true
                    runCatching {
                        windowManager.removeView(this)
                    }
                } catch (e: Exception) {
                    Logger.e(TAG, "dismissLocalPush exception", e)
                }
            })
        }
    }

    interface ViewListener {
        fun onShow()
        fun onDismiss(dismissed: Boolean)
        fun onClick()
    }

    private var activityRef: WeakReference<Activity>? = null

    companion object {
        const val TAG: String = "LocalPushView"
    }
}
