/*
 * Closes the host page: unless the host's IViewListener intercepts the close, it replies to the
 * page and then finishes the Activity. The host must supply both the Activity and the
 * IViewListener, and any exception thrown is turned into a failure reply.
 */
package com.tt.ug.alvenix.game

import android.app.Activity
import android.os.Build
import bridge.ServiceProvider.JsbCallback
import bridge.BridgeParams
import bridge.BridgeType
import bridge.AbstractJsbMethod
import com.bytedance.ug.sdk.luckycat.api.callback.IViewListener

class CloseMethod : AbstractJsbMethod() {
    override fun getName(): String = "alvenixClose"

    override fun handle(
        params: BridgeParams,
        callback: JsbCallback,
        type: BridgeType
    ) {
        try {
            val activity = contextProviderFactory?.get(Activity::class.java)
                ?: kotlin.run {
                    onFailure(callback, 0, "activity not provided in host")
                    return
                }
            contextProviderFactory?.get(IViewListener::class.java)?.let {
                // When the listener intercepts, the page gets "task tab close" and the activity is
                // left open.
                if (it.interceptClose()) {
                    onSuccess(callback, mutableMapOf(), "task tab close")
                    return
                }
            } ?: kotlin.run {
                onFailure(callback, 0, "viewListener not provided in host")
                return
            }

            var isDestroyed = false
            // isDestroyed exists only from API 17; below that it stays false and only isFinishing
            // is checked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                isDestroyed = activity.isDestroyed
            }
            onSuccess(callback, mutableMapOf(), "browser close")
            // Skipping an activity that is already finishing or destroyed keeps a repeated close
            // call from finishing it again.
            if (!(activity.isFinishing || isDestroyed)) {
                activity.finish()
            }
        } catch (e: Throwable) {
            onFailure(callback, 0, e.toString())
        }
    }
}
