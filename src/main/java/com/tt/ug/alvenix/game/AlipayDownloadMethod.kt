/*
 * Handles the "gotoAlipayDownloadPage" bridge call. It gets a Context from the host's provider and
 * replies with a code-0 failure if there is none or if AlipayUtils reports Alipay as installed.
 * Otherwise it asks AlipayUtils to open the download page and replies with success.
 */
package com.tt.ug.alvenix.game

import android.content.Context
import com.bytedance.ug.sdk.luckycat.utils.Logger
import bridge.AbstractJsbMethod
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider

class AlipayDownloadMethod : AbstractJsbMethod() {

    companion object {
        private const val TAG = "GotoAlipayDownloadPageMethod"
    }

    override fun getName(): String = "gotoAlipayDownloadPage"

    override fun handle(params: BridgeParams, callback: ServiceProvider.JsbCallback, type: BridgeType) {
        Logger.d("gotoAlipayDownloadPage", "$name called with params $params")
        val provider = contextProviderFactory
        val context = provider?.get(Context::class.java)
        if (context == null) {
            onFailure(callback, 0, "context not provided in host")
            return
        }

        // Nothing to download when Alipay is already installed.
        if (AlipayUtils.isAlipayInstalled(context)) {
            onFailure(callback, 0, "Alipay had been installed.")
            Logger.d(TAG, "Alipay already installed.")
            return
        }

        // runCatching catches any Throwable from the block, including one thrown by onSuccess, and
        // reports it with the same fixed "Not found target activity." message whatever the real
        // cause.
        runCatching {
            AlipayUtils.gotoDownloadPage(context)
            onSuccess(callback, mutableMapOf(), "success")
            Logger.d(TAG, "goto alipay download page success.")
        }.onFailure {
            onFailure(callback, 0, "Not found target activity.")
            Logger.d(TAG, "goto alipay download page failed. not found target activity.")
        }
    }
}
