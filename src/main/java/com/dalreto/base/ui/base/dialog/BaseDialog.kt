/*
 * A base dialog that builds its window from overridable properties. onCreate removes the title,
 * sets content from layoutView or layoutId, and then applies gravity, animation, size and dim to
 * the window attributes before calling the subclass's init. Width and height each come from a
 * screen fraction when one is set, otherwise from a pixel value, otherwise from the theme. show
 * and dismiss do nothing when the owning Activity is finishing, and they print any exception
 * instead of throwing it. dismiss first disposes the Rx subscriptions gathered through
 * DisposableHost.
 */
package com.dalreto.base.ui.base.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import com.dalreto.base.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.rx.DisposableHost
import app.image.ScreenUtils

abstract class BaseDialog : Dialog, DisposableHost {
    /**
     * Used for screen-height lookups and for the Activity finishing checks in show and dismiss.
     */
    var mContext: Context
    var mFrameLayout: FrameLayout? = null
    override var disposables: CompositeDisposable? = null
    constructor(context: Context, themeResId: Int = R.style.blackDialog) : super(
        context,
        themeResId
    ) {
        mContext = context
    }

    override fun addReqDisposable(disposable: Disposable?) {
        super.addReqDisposable(disposable)
    }

    /**
     * dismiss calls this on every dismissal, so subclasses that override it should call super to
     * keep subscriptions disposed.
     */
    open fun clear() {
        super.clearDisposables()
    }

    protected abstract val layoutId: Int

    protected abstract fun init(savedInstanceState: Bundle?)

    /**
     * When this is non-null it takes precedence over layoutId as the dialog content; onCreate
     * reads it exactly once.
     */
    protected open var layoutView: View? = null

    protected open val animationId: Int
        protected get() = R.style.AnimScale
    protected open val gravity: Int
        protected get() = Gravity.CENTER
    /**
     * A value of 0 keeps the theme's width; it is used only when widthRate is 0.
     */
    protected open val width: Int
        protected get() = 0
    protected open val height: Int
        protected get() = 0

    /**
     * Applies immersive flags now and installs a listener that reapplies sticky flags whenever the
     * system bars reappear, so the bars hide again after the user reveals them. The listener
     * replaces any earlier one on the decor view.
     */
    protected fun fullScreen() {
        window!!.decorView.setOnSystemUiVisibilityChangeListener {
            // IMMERSIVE_STICKY exists only from API 19, so older devices get LOW_PROFILE instead
            // to dim the bars.
            var visibility =
                if (Build.VERSION.SDK_INT >= 19) View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN else View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LOW_PROFILE
            window!!.decorView.systemUiVisibility = visibility
        }
        var uiOptions =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_FULLSCREEN
        window!!.decorView.systemUiVisibility = uiOptions
    }

    /**
     * A non-zero value overrides width and is passed to ScreenUtils.dp2pxScreenWidth.
     */
    protected open val widthRate: Float
        protected get() = 0f
    /**
     * A fraction of the real screen height; for example, 0.5 on a 2000 px screen gives a height of
     * 1000 px.
     */
    protected open val heightRate: Float
        protected get() = 0f
    /**
     * 1.0 leaves the theme's dim amount untouched; any other value is written to the window.
     */
    protected open val dimAmount: Float
        protected get() = 1.0f

    /**
     * This is not open, so every dialog built on this class cancels when the user touches outside
     * it.
     */
    fun canceledOnTouchOutside(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 去标题
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        layoutView?.let { setContentView(it) } ?: setContentView(layoutId)
        val params = window?.attributes
        params?.gravity = gravity
        if (animationId != 0 && params != null) {
            params.windowAnimations = animationId
        }
        if (widthRate != 0f) {
            params?.width = ScreenUtils.dp2pxScreenWidth(widthRate.toFloat())
        } else if (width != 0 && params != null) {
            params.width = width
        }
        if (heightRate != 0f) {
            params?.height = (ScreenUtils.getRealScreenHeight(mContext) * heightRate).toInt()
        } else if (height != 0 && params != null) {
            params.height = height
        }
        if (dimAmount != 1.0f && params != null) {
            params.dimAmount = dimAmount
        }
        // Pushes the edited attributes back to the window; without this call, the edits to params
        // may not take effect.
        window?.setAttributes(params)
        setCanceledOnTouchOutside(canceledOnTouchOutside())
        // Runs last so that subclasses see the final content and window size.
        init(savedInstanceState)
    }


    override fun dismiss() {
        // Runs before the finishing check, so subscriptions are released even when the dismissal
        // itself is skipped.
        this.clear()
        try {
            // Activity finished
            if (this.mContext is Activity && (mContext as Activity).isFinishing) {
                return
            }
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun show() {
        try {
            if (this.mContext is Activity && (mContext as Activity).isFinishing) {
                return
            }
            super.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Pushes the toolbar below the status bar. It has an effect only when the toolbar's layout
     * params support margins.
     */
    fun updateToolbarTopMargin(toolbar: View?) {
        if (toolbar == null) {
            return
        }
        val lp = toolbar.layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            lp.topMargin = ScreenUtils.getStatusBarHeight()
        }
    }
}
