/*
 * Handles the page's Alipay login request: it needs a Context from the host, asks the AuthService
 * found through ServiceManager to authenticate, and answers the page later from the asynchronous
 * callback rather than before handle returns. The reply map is an instance field, filled with
 * defaults first and then with user data or a failure reason.
 */
package com.tt.ug.alvenix.game

import android.content.Context
import bridge.ServiceProvider.JsbCallback
import bridge.BridgeParams
import bridge.BridgeType
import bridge.AbstractJsbMethod
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager
import com.bytedance.ug.sdk.luckycat.utils.Logger
import org.json.JSONObject

class AlipayAuthMethod : AbstractJsbMethod() {
    override fun getName(): String = "alvenixAuthAlipayNew"
    /**
     * Kept on the instance rather than per call; the auth callbacks write into it after handle has
     * returned.
     */
    private val resultMap = mutableMapOf<String, Any?>()

    override fun handle(
        params: BridgeParams,
        callback: JsbCallback,
        type: BridgeType
    ) {
        Logger.d("AliPay", "CheckAlipayAuthInfoMethod: $name called with params $params")
        val context =
            contextProviderFactory?.get(Context::class.java) ?: kotlin.run {
                onFailure(callback, 0, "alipay: context not provided in host")
                return
            }
        resultMap["openSdkVersion"] = "com.alipay.sdk:alipaysdk-android:15.8.11"
        // Defaults to false so that a reply built in onError still carries auth_result.
        resultMap["auth_result"] = false
        ServiceManager.getInstance().getService(AuthService::class.java).authenticate(
            AuthRequest(context, "jsb"),
            object : AuthCallback<AliAuthData> {
                override fun onSuccess(data: AliAuthData) {
                    Logger.d("AliPay", "request ali auth success")
                    resultMap["auth_result"] = true
                    val dataJson = JSONObject()
                    dataJson.put("user_id", data.userId)
                    dataJson.put("nick_name", data.nickName.orEmpty())
                    dataJson.put("mobile", data.mobile.orEmpty())
                    // user_info is sent as a JSON string, not a nested object; a missing nick name
                    // or mobile becomes an empty string.
                    resultMap["user_info"] = dataJson.toString()
                    this@AlipayAuthMethod.onSuccess(callback, resultMap, "success")
                }

                override fun onError(code: Int, msg: String) {
                    Logger.d("AliPay", "request ali auth fail $code $msg")
                    resultMap["auth_failed_reason"] = msg
                    // A failed login still reaches the page through onSuccess, so the page tells
                    // the outcomes apart by auth_result and auth_failed_reason.
                    this@AlipayAuthMethod.onSuccess(callback, resultMap, "success")
                }
            })
    }
}
