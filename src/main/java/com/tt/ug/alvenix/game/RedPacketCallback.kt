/*
 * Forwards only the red packet end status to the page, through BridgeResultHelper; the other
 * dialog callbacks do nothing.
 */
package com.tt.ug.alvenix.game

import android.webkit.WebView
import com.bytedance.ug.sdk.luckycat.api.redpacket.DialogType
import com.bytedance.ug.sdk.luckycat.api.redpacket.EndStatus
import com.bytedance.ug.sdk.luckycat.api.redpacket.IRedCallback
import com.bytedance.ug.sdk.luckycat.utils.Logger
import bridge.AbstractJsbMethod
import bridge.ServiceProvider
import java.lang.ref.WeakReference

internal class RedPacketCallback(
    val methodRef: WeakReference<AbstractJsbMethod>,
    val callback: ServiceProvider.JsbCallback,
    val webviewRef: WeakReference<WebView>
) : IRedCallback {
    override fun onShow(type: DialogType) {
    }

    override fun onOpenClick() {
    }

    override fun onCloseClick(type: DialogType) {
    }

    override fun onDismiss(type: DialogType) {
    }

    override fun onEnd(status: EndStatus) {
        Logger.d("js-bridge", "alvenixRedPacketEnd: " + status.name)
        // Both the WebView and the bridge method are weakly held; if either has been collected,
        // the end status is only logged.
        val webview = webviewRef.get() ?: return
        methodRef.get()?.let { method ->
            BridgeResultHelper.sendEndStatus(method, callback, webview, status.name)
        }
    }

    override fun onClick(type: DialogType, action: String) {
    }
}
