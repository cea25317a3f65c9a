/*
 * Answers the "alvenixIsLogin" bridge call with the login flag read from AlveNixConfigManager.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import com.bytedance.ug.sdk.luckycat.utils.Logger
import bridge.AbstractJsbMethod
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider
import org.json.JSONException

class AlveNixIsLoginMethod : AbstractJsbMethod() {

    override fun getName(): String = "alvenixIsLogin"

    override fun handle(params: BridgeParams, callback: ServiceProvider.JsbCallback, type: BridgeType) {
        Logger.d("js-bridge", "$name called with params $params")
        try {
            // The flag goes out as the integer 1 or 0, not as a boolean.
            val data = mutableMapOf<String, Any>("is_login" to if (AlveNixConfigManager.getInstance().isLogin) 1 else 0)
            onSuccess(callback, data, "success")
        } catch (e: JSONException) {
            // Replies with a code-0 failure, using an empty message when the exception carries
            // none.
            onFailure(callback, 0, e.message ?: "")
        }
    }
}
