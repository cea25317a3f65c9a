/*
 * Bridge method openThirdPage takes its target from the url parameter and forwards it, with the
 * host's Context, to AlveNixConfigManager.openSchema. An empty url or a missing context ends the
 * call with a code 0 failure. Once both are present, the result of openSchema is the only thing
 * that decides between success and failed.
 */
package com.tt.ug.alvenix.game

import bridge.AbstractJsbMethod
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider

import com.tt.ug.le.game.AlveNixConfigManager
import android.content.Context
import android.text.TextUtils
import com.bytedance.ug.sdk.luckycat.utils.Logger

class OpenThirdPageMethod : AbstractJsbMethod() {
    override fun handle(params: BridgeParams, callback: ServiceProvider.JsbCallback, type: BridgeType) {
        Logger.d("js-bridge", "$name called with params $params")
        val schema = params.getString("url")
        if (TextUtils.isEmpty(schema)) {
            onFailure(callback, 0, "failed")
            return
        }
        val context = contextProviderFactory?.get(Context::class.java)
        if (context != null) {
            if (AlveNixConfigManager.getInstance().openSchema(context, schema)) {
                onSuccess(callback, mutableMapOf(), "success")
            } else {
                onFailure(callback, 0, "failed")
            }
        } else {
            onFailure(callback, 0, "context not provided in host")
        }
    }

    override fun getName(): String = "openThirdPage"
}
