/*
 * A fragment base that inflates layoutId into a root view once and reuses it whenever the view is
 * recreated. It stores the host activity on attach and calls initForSave with the fragment
 * arguments on every onCreateView. It also exposes LoadSir retry handling and Rx disposable
 * tracking.
 */
package com.dalreto.base.ui.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dalreto.base.ui.base.LoadRetryHost
import com.kingja.loadsir.core.LoadService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.rx.DisposableHost

abstract class BaseFragment : Fragment(), DisposableHost, LoadRetryHost {

    /**
     * Kept across onDestroyView, so a recreated view returns this same instance instead of
     * inflating again.
     */
    var mRootView: View? = null

    lateinit var bActivity: AppCompatActivity

    override var disposables: CompositeDisposable? = null

    override fun addReqDisposable(disposable: Disposable?) {
        super.addReqDisposable(disposable)
    }

    open fun clear() {
        super.clearDisposables()
    }

    abstract val layoutId: Int

    abstract fun initForSave(savedInstanceState: Bundle?)

    open fun getRootView(inflater: LayoutInflater): View? {
        // Inflating with a null root ignores the layout_ attributes on the layout's root element.
        return inflater.inflate(layoutId, null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException when the host is not an AppCompatActivity.
        bActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mRootView == null) {
            mRootView = getRootView(inflater)
        }
        // Receives arguments, not the saved state, and runs again each time the view is created,
        // even when the root is reused.
        initForSave(arguments)
        return mRootView
    }
    //--------------------------LoadRetryHost接口实现LoadService以及相关逻辑-----------------------//
    /**
     * 无状态页面显示重试
     */
    override fun onLoadRetryClick() = LoadRetryHost.LoadRetryHelper.onLoadRetryClickDefault(this)

    override fun getLoadSirTarget(): Any = this
    /**
     * Asks the helper again on every access; loadSirService keeps the first result.
     */
    open val loadService: LoadService<Any>
        get() = LoadRetryHost.LoadRetryHelper.getLoadService(this)
    open val loadSirService: LoadService<Any> by lazy {
        loadService
    }
    //--------------------------LoadRetryHost接口实现LoadService以及相关逻辑-----------------------//

}
