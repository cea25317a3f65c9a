/*
 * Base activity that applies immersive system-bar styling and then, unless isMvvmMode is true,
 * sets the content view and calls initForSave; when the flag is true, a subclass does those two
 * steps itself. It also acts as a LoadRetryHost whose LoadSir service wraps the window decor view
 * and is created lazily. Helpers hide or show the system bars.
 */
package com.dalreto.base.ui.base.activity

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.rx.DisposableHost
import com.dalreto.base.R
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.dalreto.base.ui.base.LoadRetryHost
import com.dalreto.base.ui.base.MvvmView
import com.kingja.loadsir.core.LoadService
import io.reactivex.disposables.CompositeDisposable

abstract class BaseActivity : AppCompatActivity(), MvvmView
    ,LoadRetryHost
    , DisposableHost
{

    open var isMvvmMode = false

    open override var disposables: CompositeDisposable? = null

    lateinit var bActivity: AppCompatActivity

    open fun navigationBarColor(): Int {
        return R.color.white
    }

    open fun getLayoutView(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bActivity = this
        // The status-bar font is dark only outside night mode, so it stays readable on a light
        // bar.
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .navigationBarColor(navigationBarColor())
            .statusBarDarkFont(!isNightModel())
            .init()

        if (!isMvvmMode) {
            val layoutView = getLayoutView()
            // A view from getLayoutView takes priority, and getLayoutId is used only when it
            // returns null.
            if (layoutView != null) {
                setContentView(layoutView)
            } else {
                setContentView(getLayoutId())
            }
            initForSave(savedInstanceState)
        }
    }

    abstract fun getLayoutId(): Int
    abstract fun initForSave(savedInstanceState: Bundle?)

    /**
     * 是否是夜间模式
     *
     * @return true 是夜间模式
     */
    open fun isNightModel(): Boolean {
        // Masks uiMode down to its night bits, so other uiMode flags do not affect the result.
        return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }


    override fun onLoadRetryClick() {
        LoadRetryHost.LoadRetryHelper.onLoadRetryClickDefault(this)
    }

    override fun getLoadSirTarget(): View {
        return window.decorView
    }

    open fun getLoadService(): LoadService<Any> {
        return LoadRetryHost.LoadRetryHelper.getLoadService(this)
    }

    // Registration happens on first access, so the decor view is wrapped only once for each
    // activity instance.
    open val loadSirService: LoadService<Any> by lazy {
        getLoadService()
    }


    /**
     * 隐藏状态栏和导航栏
     */
    protected open fun hideSystemBar() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
    }

    protected open fun showSystemBar() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR).init()
    }


}
