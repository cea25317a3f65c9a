/*
 * Lets a screen wrap a target with the default LoadSir service and routes that service's reload
 * callback to onLoadRetryClick.
 */
package com.dalreto.base.mvvm

import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

interface LoadRetryable {
    fun getLoadSirTarget(): Any
    fun onLoadRetryClick()
    /**
     * Each call runs a fresh register on the target, so keep the returned service rather than
     * calling this again.
     */
    fun getLoadService(): LoadService<Any> = LoadRetryHelper.registerLoadService(this)

    object LoadRetryHelper {
        fun registerLoadService(retryable: LoadRetryable): LoadService<Any> {
            return LoadSir.getDefault().register(
                retryable.getLoadSirTarget(),
                Callback.OnReloadListener { retryable.onLoadRetryClick() })
        }

        fun onAttachLoadSir(retryable: LoadRetryable) {

        }
    }
}
