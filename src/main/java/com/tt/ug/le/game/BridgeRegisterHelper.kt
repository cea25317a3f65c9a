package com.tt.ug.le.game

import android.webkit.WebView

/**
 * Written from its one caller, BridgeHandler.unbind, which calls it after the page's bridge module
 * is unregistered. Pages here register their methods only through BridgeHandler.bind (the
 * interceptor that JsBridge.unregisterBridgeModule drops), so no other per-view registration is
 * left to drop.
 */
object BridgeRegisterHelper {

    @JvmStatic
    fun unregister(webView: WebView) {
    }
}
