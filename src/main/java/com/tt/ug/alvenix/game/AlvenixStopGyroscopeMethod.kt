/*
 * Stops orientation sensor updates for the web view found under the WebView class key, the
 * counterpart of AlvenixStartGyroscopeMethod.
 */
package com.tt.ug.alvenix.game

import android.webkit.WebView
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider
import bridge.AbstractJsbMethod
import java.lang.ref.WeakReference

internal class AlvenixStopGyroscopeMethod : AbstractJsbMethod() {
    override fun getName(): String = "alvenixStopGyroscope"

    override fun handle(
        bridgeParams: BridgeParams,
        jsbCallback: ServiceProvider.JsbCallback,
        bridgeType: BridgeType
    ) {
        val webview = contextProviderFactory?.get(WebView::class.java)
            ?: return onFailure(jsbCallback, 0, "webview not provided in host")
        // Success is reported as soon as stop returns, whether or not updates had been started.
        OrientationSensorRegistry.stop(WeakReference(webview))
        onSuccess(jsbCallback, mutableMapOf(), "success")
    }
}
