/*
 * Gives any class that starts RxJava requests one bag for their subscriptions. The helper creates
 * the CompositeDisposable on the first non-null add and clears it on demand.
 */
package com.dalreto.base.disposable

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

interface DisposableHost {
    var disposables:CompositeDisposable?

    fun addReqDisposable(disposable: Disposable?)

    object DisposableHelper {
        fun addDisposable(host: DisposableHost, d: Disposable?) {
            if (d != null) {
                if (host.disposables == null) {
                    host.disposables = CompositeDisposable()
                }
                host.disposables?.add(d)
            }
        }

        /**
         *  关闭接口请求
         */
        fun clearDisposables(host: DisposableHost) {
            // clear() disposes every held item but keeps the bag usable for later adds; a null bag
            // is skipped.
            host.disposables?.clear()
        }
    }
}
