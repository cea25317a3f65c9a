/*
 * Bridges a page call to AlveNixConfigManager.authAlipay, passing on the "auth_info" string.
 * handle first checks that the app with ALIPAY_PACKAGE_NAME is installed and otherwise fails at
 * once with error_code WX_NOT_INSTALLED. When it is installed, the auth call is wrapped in a
 * Runnable and handed to TaskExecutor, so handle returns before any answer. The answer reaches the
 * page later through IAuthCallback.
 */
package com.tt.ug.le.game

import com.bytedance.ug.sdk.luckycat.api.callback.IAuthCallback
import com.bytedance.ug.sdk.luckycat.api.utils.ToolUtils
import com.bytedance.ug.sdk.luckycat.utils.Logger
import bridge.AbstractJsbMethod
import com.tt.ug.alvenix.game.TaskExecutor
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider.JsbCallback
import java.util.LinkedHashMap
import org.json.JSONException
import org.json.JSONObject

class AuthAlipayMethod : AbstractJsbMethod() {

    override fun getName(): String {
        return "alvenixAuthAlipay"
    }

    override fun handle(params: BridgeParams, callback: JsbCallback, type: BridgeType) {
        Logger.d(TAG, "$name called with params $params")
        // Read before the install check but used only inside the runnable, where it is forwarded
        // as-is, including when empty.
        val authInfo  = params.getString("auth_info")


        if (!ToolUtils.isInstalledApp(ALIPAY_PACKAGE_NAME)) {
            val result: MutableMap<String, Any> = LinkedHashMap()

            try {
                result["error_code"] = WX_NOT_INSTALLED
                result["error_msg"] = "wx_not_install"
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // The code argument is 0 and the message is empty; the error detail travels only in
            // the result map.
            onFailure(callback, 0, "", result)
            return
        }

        val runnable = Runnable {
            AlveNixConfigManager.getInstance().authAlipay(authInfo, object : IAuthCallback {
                override fun onFailed(errCode: Int, errMsg: String) {
                    val result: MutableMap<String, Any> = LinkedHashMap()

                    try {
                        result["error_code"] = errCode
                        result["error_msg"] = errMsg
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    this@AuthAlipayMethod.onFailure(callback, 0, "", result)
                }

                override fun onSuccess(result: JSONObject) {
                    // Only top-level keys are copied, e.g. {"a":1,"b":{"c":2}} becomes a map with
                    // a=1 and b still held as a JSONObject.
                    val map = mutableMapOf<String, Any>()
                    val iterator = result.keys()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        val obj = result.get(next)
                        map[next] = obj
                    }
                    // The label is needed here because, inside the anonymous callback, a plain
                    // onSuccess would resolve to IAuthCallback.onSuccess(JSONObject).
                    this@AuthAlipayMethod.onSuccess(callback, map)
                }
            })
        }
        TaskExecutor.execute(runnable)
    }

    companion object {
        private const val TAG = "js-bridge"
        private const val ALIPAY_PACKAGE_NAME = "com.eg.android.AlipayGphone"
        private const val WX_NOT_INSTALLED = 90021
    }
}
