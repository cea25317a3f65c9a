/*
 * Bridge method alvenixReload asks the host's AlvenixBrowserPage to reloadIfIdle and reports
 * success straight after that call, whatever reloadIfIdle did. It fails only when the host
 * provides no page.
 */
package com.tt.ug.alvenix.game

import bridge.AbstractJsbMethod
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider

import com.bytedance.ug.sdk.luckycat.utils.Logger

class ReloadMethod : AbstractJsbMethod() {
    override fun handle(params: BridgeParams, callback: ServiceProvider.JsbCallback, type: BridgeType) {
        Logger.d("js-bridge", "$name called with params $params")
        val page = contextProviderFactory?.get(AlvenixBrowserPage::class.java)
        if (page != null) {
            page.reloadIfIdle()
            onSuccess(callback, mutableMapOf(), "success")
        } else {
            onFailure(callback, 0, "page not provided in host")
        }
    }

    override fun getName(): String = "alvenixReload"
}
