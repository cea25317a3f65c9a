/*
 * Starts orientation sensor updates for the web view registered under the WebView class, using
 * "interval" from the "data" object as the sampling interval, then reports success right away.
 */
package com.tt.ug.alvenix.game

import android.content.Context
import android.webkit.WebView
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider
import bridge.json.JsonConverter
import bridge.AbstractJsbMethod
import java.lang.ref.WeakReference

internal class AlvenixStartGyroscopeMethod : AbstractJsbMethod() {
    override fun getName(): String = "alvenixStartGyroscope"

    override fun handle(
        bridgeParams: BridgeParams,
        jsbCallback: ServiceProvider.JsbCallback,
        bridgeType: BridgeType
    ) {
        // The webview is looked up by the WebView class, the same key that
        // AlvenixStopGyroscopeMethod uses.
        val context = contextProviderFactory?.get(Context::class.java)
            ?: return onFailure(jsbCallback, 0, "context not provided in host")
        val webview = contextProviderFactory?.get(WebView::class.java)
            ?: return onFailure(jsbCallback, 0, "webview not provided in host")
        val jsonObject = bridgeParams.getObject("data")?.let {
            JsonConverter.objectToJson(it)
        }
        // A missing data object gives 15. A data object without "interval" gives 0, because optInt
        // defaults to 0. For example, data {} gives interval 0, not 15.
        val interval = jsonObject?.optInt("interval") ?: 15
        // The registry only receives a weak reference to the web view.
        OrientationSensorRegistry.start(WeakReference(webview), context, interval)
        onSuccess(jsbCallback, mutableMapOf(), "success")
    }
}
