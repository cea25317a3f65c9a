/*
 * Default disposable tracking for hosts. addReqDisposable ignores null and creates the
 * CompositeDisposable on first use; clearDisposables disposes held items while keeping the
 * container usable.
 */
package app.rx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

interface DisposableHost : com.dalreto.base.disposable.DisposableHost {
    override fun addReqDisposable(disposable: Disposable?) {
        disposable?.let {
            if (disposables == null) {
                disposables = CompositeDisposable()
            }
            disposables?.add(disposable)
        }
    }

    override var disposables: CompositeDisposable?

    fun clearDisposables() {
        disposables?.clear()
    }
}
