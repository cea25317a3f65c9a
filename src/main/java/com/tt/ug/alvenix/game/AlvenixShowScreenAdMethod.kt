/*
 * Shows a screen ad through ScreenAdManager and identifies the source by the path of the web
 * view's current URL. The context, web view and activity are checked in that order, and the first
 * missing one ends the call with a code 0 failure. After that, the bridge call is answered only
 * from the ad callback: success gives an empty map, and a failure forwards the ad's own code and
 * message.
 */
package com.tt.ug.alvenix.game

import android.app.Activity
import android.content.Context
import android.net.Uri
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider
import com.bytedance.ug.sdk.luckycat.api.callback.IViewListener
import com.bytedance.ug.sdk.luckycat.utils.Logger
import bridge.AbstractJsbMethod

class AlvenixShowScreenAdMethod : AbstractJsbMethod() {
    override fun getName(): String = "alvenixShowScreenAd"

    private fun getPathFromUrl(url: String?): String? {
        return try {
            Uri.parse(url).path
        } catch (e: Exception) {
            null
        }
    }

    override fun handle(
        bridgeParams: BridgeParams,
        jsbCallback: ServiceProvider.JsbCallback,
        bridgeType: BridgeType
    ) {
        Logger.d("js-bridge", "$name called with params $bridgeParams")

        // 1. 检查上下文
        contextProviderFactory?.get(Context::class.java)
            ?: return onFailure(jsbCallback, 0, "context not provided in host")

        // 2. 检查WebView
        val webView = contextProviderFactory?.get(IViewListener::class.java)?.webview
            ?: return onFailure(jsbCallback, 0, "webview not provided in host")

        // 3. 检查Activity
        val activity = contextProviderFactory?.get(Activity::class.java)
            ?: return onFailure(jsbCallback, 0, "activity not provided in host")

        // srcId may be null, for example when the URL has no path or parsing failed.
        val srcId = getPathFromUrl(webView.url)

        ScreenAdManager.show(
            activity,
            null,
            object : ScreenAdCallback {
                override fun onSuccess() {
                    val data = mutableMapOf<String, Any>()
                    onSuccess(jsbCallback, data, "success")
                }

                // Show and close events are deliberately silent, so only onSuccess or onFail
                // completes the bridge call.
                override fun onAdShow() {
                }

                override fun onAdClose() {
                }

                override fun onFail(code: Int, message: String) {
                    onFailure(jsbCallback, code, message)
                }
            },
            srcId
        )
    }
}
