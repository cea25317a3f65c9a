/*
 * Caches the root view so repeated onCreateView calls reuse it, while initForSave gets the
 * arguments on every call. The host is captured in onAttach. The LoadSir service is built lazily
 * from getLoadService on the first getLoadSirService call. Rx subscriptions go into disposables
 * through the DisposableHost helper.
 */
package com.dalreto.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dalreto.base.disposable.DisposableHost
import com.dalreto.base.mvvm.LoadRetryable
import com.kingja.loadsir.core.LoadService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Fragment 基类。
 *
 * 缓存根视图，并提供 LoadSir 占位页与 RxJava 订阅集合的管理。
 */
abstract class BaseFragment : Fragment(), DisposableHost, LoadRetryable {
    /** 宿主 Activity，在 onAttach 中赋值。*/
    lateinit var bActivity: AppCompatActivity
    /** 缓存的根视图，非空时 onCreateView 不再重新创建。*/
    var mRootView: View? = null
    /** RxJava 订阅集合。*/
    override var disposables: CompositeDisposable? = null
    private val loadSirService: LoadService<Any> by lazy { getLoadService() }
    /** 页面布局资源 id，由 getRootView inflate。*/
    abstract fun getLayoutId(): Int

    /** 在 onCreateView 中以 arguments 回调子类。*/
    abstract fun initForSave(bundle: Bundle?)

    /** 在 attach 阶段保存宿主 Activity。*/
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be an AppCompatActivity; any other context makes this cast throw.
        bActivity = context as AppCompatActivity
    }

    /**
     * 根视图为空时通过 `getRootView` 创建，随后以 arguments 调用 `initForSave`。
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mRootView == null) {
            mRootView = getRootView(inflater)
        }

        // Runs on every view creation, even when the cached root is reused, so the setup done here
        // must tolerate repeated calls.
        initForSave(arguments)
        return mRootView
    }

    open fun getRootView(inflater: LayoutInflater): View? {
        // Inflates with no parent, so the layout params of the root element are not applied to the
        // returned view.
        return inflater.inflate(getLayoutId(), null)
    }

    /** LoadSir 绑定的目标为当前 Fragment。*/
    override fun getLoadSirTarget(): Any {
        return this
    }

    override fun getLoadService(): LoadService<Any> = super.getLoadService()

    open fun getLoadSirService(): LoadService<Any> = loadSirService

    /** 占位页重试入口。*/
    override fun onLoadRetryClick() {
        super.onLoadRetryClick()
    }

    override fun addReqDisposable(disposable: Disposable?) {
        DisposableHost.DisposableHelper.addDisposable(this, disposable)
    }

    override fun clear() {
        super.clear()
    }
}
