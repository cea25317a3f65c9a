package com.dalreto.base.ui.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.rx.DisposableHost
import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewModel<View : MvvmView>(application: Application) :
    AndroidViewModel(application), DisposableHost {

    var view: View? = null

    open override var disposables: CompositeDisposable? = null

    /**
     * Drops the view reference so the cleared ViewModel no longer holds the screen, then runs the
     * DisposableHost clearDisposables().
     */
    override fun onCleared() {
        super.onCleared()
        view = null
        clearDisposables()
    }

}
