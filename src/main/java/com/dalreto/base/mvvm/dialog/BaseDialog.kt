/*
 * Base dialog that builds its window from overridable hooks and ties request subscriptions to its
 * lifetime. onCreate removes the title and sets content from getLayoutView() or the layout id. It
 * then applies gravity, animation, size and dim from the hooks before calling the subclass init. A
 * zero from a size hook leaves the theme default, and rate hooks take priority over absolute
 * sizes. dismiss() disposes requests first, and both show and dismiss skip the window call while
 * the hosting Activity is finishing.
 */
package com.dalreto.base.mvvm.dialog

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
import com.dalreto.base.disposable.DisposableHost
import com.dalreto.base.util.DensityUtil
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The default theme is the blackDialog style; mContext is kept for the Activity-finishing checks
 * and for screen-size lookups.
 */
abstract class BaseDialog(var mContext: Context, themeResId: Int = R.style.blackDialog) : Dialog(mContext, themeResId),
    DisposableHost {

    override var disposables: CompositeDisposable? = null
    var mFrameLayout: FrameLayout? = null
    private var layoutView: View? = null

    protected abstract fun getLayoutId(): Int

    protected abstract fun init(savedInstanceState: Bundle?)

    /**
     * 宽度比例
     */
    protected open fun getWidthRate(): Float {
        // 0 disables the width rate; a non-zero value is handed to DensityUtil.widthByRate in
        // onCreate.
        return 0f
    }

    /**
     * 高度比例
     */
    protected open fun getHeightRate(): Float {
        return 0f
    }

    protected open fun getWidth(): Int {
        return 0
    }

    protected open fun getHeight(): Int {
        return 0
    }

    protected open fun getAnimationId(): Int {
        // Any non-zero id is written as the window animation; return 0 to keep the theme's
        // animation.
        return R.style.AnimScale
    }

    protected open fun getLayoutView(): View? {
        return layoutView
    }

    protected open fun getDimAmount(): Float {
        // 1 means leave dimAmount untouched; any other value, such as 0.5, is written to the
        // window params.
        return 1f
    }

    protected open fun setLayoutView(layoutView: View?) {
        this.layoutView = layoutView
    }

    /**
     * Sets immersive flags now and re-applies sticky fullscreen flags whenever system UI
     * visibility changes, so bars that reappear get hidden again. It requires an existing window.
     */
    protected fun fullScreen() {
        window!!.decorView.setOnSystemUiVisibilityChangeListener { visibility -> window!!.decorView.systemUiVisibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY else View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN }
        //保持布局状态
        window!!.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }

    protected open fun getGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * onCreate passes this to setCanceledOnTouchOutside; it is not open, so a subclass can change
     * it only by calling the setter itself.
     */
    fun canceledOnTouchOutside(): Boolean {
        return true
    }

    override fun addReqDisposable(disposable: Disposable?) {
        DisposableHost.DisposableHelper.addDisposable(this, disposable)
    }

    open fun clear() {
        DisposableHost.DisposableHelper.clearDisposables(this)

    }

    override fun show() {
        try {
            // Returns early while the Activity is finishing; any exception from showing is printed
            // rather than propagated.
            if (mContext is Activity && (mContext as Activity).isFinishing) return
            super.show()
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

    }

    override fun dismiss() {
        // Subscriptions are cleared before the finishing check, so requests stop even when the
        // window dismissal is skipped.
        clear()
        try {
            if (mContext !is Activity || !(mContext as Activity).isFinishing) {
                super.dismiss()
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //去除原生header
        if (window != null) {
            // requestFeature has to run before setContentView, which is why it comes first.
            window!!.requestFeature(Window.FEATURE_NO_TITLE)
        }
        // A subclass-supplied view, such as a binding root, wins; null falls back to inflating
        // getLayoutId().
        val layoutView = getLayoutView()
        if (layoutView == null) {
            setContentView(getLayoutId())
        } else {
            setContentView(layoutView)
        }
        //设置属性
        val layoutParams = window?.attributes
        layoutParams?.gravity = getGravity()
        if (getAnimationId() != 0) {
            layoutParams?.windowAnimations = getAnimationId()
        }
        // The rate beats the absolute size: rate 0 with width 600 gives 600 px, and both 0 keeps
        // the theme width.
        if (getWidthRate() != 0f) {
            layoutParams?.width = DensityUtil.widthByRate(getWidthRate())
        } else if (getWidth() != 0) {
            layoutParams?.width = getWidth()
        }
        if (getHeightRate() != 0f) {
            // Example: a height rate of 0.5 on a 2000 px screen gives a 1000 px height.
            layoutParams?.height = (DensityUtil.screenHeight(mContext) * getHeightRate()).toInt()
        } else if (getHeight() != 0) {
            layoutParams?.height = getHeight()
        }
        if (getDimAmount() != 1f) {
            layoutParams?.dimAmount = getDimAmount()
        }
        // Reassigning attributes pushes the modified params back to the window.
        window?.attributes = layoutParams
        setCanceledOnTouchOutside(canceledOnTouchOutside())
        // init runs last, so subclasses see the content view and the final window params.
        init(savedInstanceState)
    }

    fun updateToolbarTopMargin(view: View?) {
        if (view == null) {
            return
        }
        val layoutParams = view.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // Only views whose params support margins get the status bar height as top margin;
            // null views and other params are left alone.
            layoutParams.topMargin = DensityUtil.statusBarHeight()
        }
    }
}
