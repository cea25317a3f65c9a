/*
 * Base AndroidViewModel that keeps a nullable view reference and the request subscriptions.
 * Storage and clearing go through the shared DisposableHost helper.
 */
package com.dalreto.base.mvvm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.dalreto.base.disposable.DisposableHost
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseViewModel<View : ViewContract>(application: Application) :
    AndroidViewModel(application), DisposableHost {

    override var disposables: CompositeDisposable? = null
    var view: View? = null

    override fun addReqDisposable(disposable: Disposable?) {
        DisposableHost.DisposableHelper.addDisposable(this, disposable)
    }

    open fun clear() {
        DisposableHost.DisposableHelper.clearDisposables(this)
    }

    /**
     * On destruction it drops the view reference, then clear() disposes pending requests. An
     * override of clear() that skips super leaves them running.
     */
    override fun onCleared() {
        super.onCleared()
        if (view != null) {
            view = null
        }
        clear()
    }
}
