/*
 * Lets a screen supply a LoadSir target and a retry callback; the helper registers that target
 * with the default LoadSir and sends each reload tap back to the host's onLoadRetryClick.
 */
package com.dalreto.base.ui.base

import android.view.View
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

interface LoadRetryHost {

    fun getLoadSirTarget(): Any
    fun onLoadRetryClick()

    object LoadRetryHelper {
        fun getLoadService(host: LoadRetryHost): LoadService<Any> {
            return LoadSir.getDefault().register(host.getLoadSirTarget(), object : Callback.OnReloadListener {
                override fun onReload(view: View?) {
                    host.onLoadRetryClick()
                }
            })
        }

        fun onLoadRetryClickDefault(host: LoadRetryHost){
        }
    }

}
