/*
 * Asks RedManager to show the red packet named by "message_read_key" once the host has supplied
 * the browser page and its web view. The page must also be attached and visible. A missing host
 * object is a plain failure. A detached or hidden page is reported as a success carrying an
 * end_status string. The final outcome is delivered later through RedPacketCallback, which holds
 * only weak references to this method and the web view.
 */
package com.tt.ug.alvenix.game

import android.app.Activity
import android.webkit.WebView
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider
import com.bytedance.ug.sdk.luckycat.api.callback.IViewListener
import com.bytedance.ug.sdk.luckycat.api.redpacket.IRedCallback
import com.bytedance.ug.sdk.luckycat.api.redpacket.RedManager
import com.bytedance.ug.sdk.luckycat.utils.Logger
import bridge.AbstractJsbMethod
import java.lang.ref.WeakReference

class AlvenixShowRedPacketMethod() : AbstractJsbMethod() {

    private var redCallback: IRedCallback? = null;

    override fun getName(): String = "alvenixShowRedPacket"

    override fun handle(
        bridgeParams: BridgeParams,
        jsbCallback: ServiceProvider.JsbCallback,
        bridgeType: BridgeType,
    ) {
        Logger.d("js-bridge", "$name called with params $bridgeParams")

        val page = contextProviderFactory?.get(AlvenixBrowserPage::class.java)
            ?: return run {
                onFailure(jsbCallback, 0, "page not provided in host")
            }
        val messageReadKey: String? = bridgeParams.getString("message_read_key")

        val force: Boolean = bridgeParams.getBoolean("force")

        val amount: Int = bridgeParams.getInt("amount")

        val webView = contextProviderFactory?.get(IViewListener::class.java)?.webview
            ?: return run {
                onFailure(jsbCallback, 0, "webview not provided in host")
            }
        val webViewRef = WeakReference<WebView>(webView)

        // The activity is optional here, and a null value is passed straight through to
        // tryShowRedpacketByJs.
        val activity = contextProviderFactory?.get(Activity::class.java)
        if (!page.isHostHasAttached) {
            // This precondition fails through a success callback, so the page must read end_status
            // to tell that nothing was shown.
            BridgeResultHelper.sendEndStatus(this, jsbCallback, webView, "FAIL_PAGE_NO_ATTACH")
            return
        }
        // 1 means the page is visible
        if (page.visibility != 1) {
            BridgeResultHelper.sendEndStatus(
                this,
                jsbCallback,
                webView,
                "FAIL_PAGE_INVISIBLE"
            )
            return;
        }
        // The pending callback gets weak references, so it does not keep this method or the web
        // view reachable while the red packet is pending.
        val aggregatedCallback = RedPacketCallback(
            WeakReference<AbstractJsbMethod>(this),
            jsbCallback,
            webViewRef
        )

        // A null message_read_key is passed as an empty string.
        RedManager.tryShowRedpacketByJs(activity, messageReadKey.orEmpty(), aggregatedCallback)
    }

}
