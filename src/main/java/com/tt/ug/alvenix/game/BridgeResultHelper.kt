/*
 * Reports a bridge precondition outcome as a success result whose data holds a single end_status
 * field.
 */
package com.tt.ug.alvenix.game

import android.webkit.WebView
import bridge.ServiceProvider
import bridge.AbstractJsbMethod

internal object BridgeResultHelper {
    /**
     * Reports [endStatus] back to the page through a success callback.
     */
    fun sendEndStatus(
        method: AbstractJsbMethod,
        jsbCallback: ServiceProvider.JsbCallback,
        webView: WebView,
        endStatus: String,
    ) {
        val data = mutableMapOf<String, Any>()
        data["end_status"] = endStatus
        // The callback is always success, so callers tell outcomes apart only by the end_status
        // value.
        method.onSuccess(jsbCallback, data, "success")
    }
}
