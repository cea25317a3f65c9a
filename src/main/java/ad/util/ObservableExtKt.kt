/*
 * ioThread only moves subscription to the IO scheduler; ioThenMain also delivers items on the
 * Android main thread.
 */
package ad.util

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun <T> Observable<T>.ioThread(): Observable<T> {
    return subscribeOn(Schedulers.io())
}

fun <T> Observable<T>.ioThenMain(): Observable<T> {
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
