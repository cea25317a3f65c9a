/*
 * Handles the alvenixLogin bridge call. It requires an Activity from the host and stores the JS
 * callback and this method as the pending login on the LuckyCatJsBridgeHelper. It then starts
 * login through AlveNixConfigManager with the "platform" and "enter_from" params. Both result
 * callbacks reply through whatever callback is pending on the helper at that moment, not through
 * the captured one, and afterwards they clear both pending fields. A second login that starts
 * before the first finishes therefore replaces the callback that the first result will answer.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.app.Activity
import bridge.AbstractJsbMethod
import com.bytedance.ug.sdk.luckycat.api.callback.ILoginCallback
import com.bytedance.ug.sdk.luckycat.impl.browser.jsbridge.LuckyCatJsBridgeHelper
import com.bytedance.ug.sdk.luckycat.utils.Logger
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider
import org.json.JSONException
import org.json.JSONObject

/**
 * 调用登录
 */
class LoginMethod : AbstractJsbMethod() {
    override fun getName(): String {
        return "alvenixLogin"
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
        val activity = contextProviderFactory?.get(Activity::class.java)
        if (activity == null) {
            super.onFailure(callback, 0, "activity not provided in host")
            return
        }
        // If the host provides no helper, the pending fields are never set, and neither result
        // callback sends anything to JS, because both read the callback back from the helper.
        val jsBridgeHelper = contextProviderFactory?.get(LuckyCatJsBridgeHelper::class.java)
        jsBridgeHelper?.mPendingLoginBridgeContext = callback
        jsBridgeHelper?.mPendingLoginMethod = this
        val platformName = params.getString("platform")
        val enterFrom = params.getString("enter_from")
        AlveNixConfigManager.getInstance()
            .login(activity,platformName,enterFrom,object : ILoginCallback {
                // On failure, JS receives bridge code 0 with detail_err_code, detail_err_msg (an
                // empty string when null) and status 0.
                override fun loginFailed(errCode: Int, errMsg: String?) {
                    val map: MutableMap<String, Any?> = LinkedHashMap()
                    try {
                        map["detail_err_code"] = errCode
                        map["detail_err_msg"] = errMsg ?: ""
                        map["status"] = 0
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    jsBridgeHelper?.mPendingLoginBridgeContext?.let {
                        super@LoginMethod.onFailure(
                            it,
                            0, "login failed", map
                        )
                    }
                    // Clearing both fields after the reply means a repeated result for the same
                    // login finds no pending callback and sends nothing.
                    jsBridgeHelper?.mPendingLoginBridgeContext = null
                    jsBridgeHelper?.mPendingLoginMethod = null
                }

                override fun loginSuccess() {
                    val uidPara = JSONObject()
                    try {
                        uidPara.put("status", 1)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    // On success, JS receives status 1 and the message "success".
                    jsBridgeHelper?.mPendingLoginBridgeContext?.let {
                        super@LoginMethod.onSuccess(
                            it,
                            linkedMapOf<String, Any?>("status" to 1), "success"
                        )
                    }
                    jsBridgeHelper?.mPendingLoginBridgeContext = null
                    jsBridgeHelper?.mPendingLoginMethod = null
                }

            })
    }
}
