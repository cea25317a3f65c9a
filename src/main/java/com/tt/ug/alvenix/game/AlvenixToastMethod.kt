/*
 * Shows a toast with the "text" parameter through the config manager using the host-provided
 * Context. It reports success immediately after requesting the toast. A missing context fails with
 * code 0 before any parameter is read.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.content.Context
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider
import com.bytedance.ug.sdk.luckycat.utils.Logger
import bridge.AbstractJsbMethod

class AlvenixToastMethod : AbstractJsbMethod() {
    override fun getName(): String = "alvenixToast"

    override fun handle(
        bridgeParams: BridgeParams,
        jsbCallback: ServiceProvider.JsbCallback,
        bridgeType: BridgeType,
    ) {
        Logger.d("js-bridge", "$name called with params $bridgeParams")
        val context = contextProviderFactory?.get(Context::class.java)
            ?: return run {
                onFailure(jsbCallback, 0, "context not provided in host")
            }
        // If the key is absent this may be null, and it is passed on unchanged.
        val text = bridgeParams.getString("text")
        AlveNixConfigManager.getInstance().showToast(context, text)

        onSuccess(jsbCallback, mutableMapOf(), "success")
    }
}
