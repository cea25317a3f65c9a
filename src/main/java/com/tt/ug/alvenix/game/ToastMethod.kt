/*
 * Handles the "toast" bridge call. It requires a host Context, shows the "text" param through
 * AlveNixConfigManager.showToast, and replies success with an empty map.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.content.Context
import bridge.AbstractJsbMethod
import com.bytedance.ug.sdk.luckycat.utils.Logger
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider

/**
 * 发送toast
 */
class ToastMethod : AbstractJsbMethod() {
    override fun getName(): String {
        return "toast"
    }

    override fun handle(
        params: BridgeParams,
        callback: ServiceProvider.JsbCallback,
        type: BridgeType
    ) {
        Logger.d(
            "js-bridge",
            "$name called with params $params"
        )
        val context = contextProviderFactory?.get(Context::class.java)
        if (context == null) {
            super.onFailure(callback, 0, "context not provided in host")
            return
        }
        val text = params.getString("text")
        AlveNixConfigManager.getInstance().showToast(context, text)
        // The success reply is sent as soon as showToast returns and does not depend on any result
        // from it. A missing context replies with code 0 instead.
        super.onSuccess(callback, LinkedHashMap<String, Any?>(), "success")
    }
}
