/*
 * Bridges a page call to AlveNixConfigManager.authWechat and reads no parameters. When the package
 * WX_PACKAGE_NAME is not installed, handle fails at once with error_code WX_NOT_INSTALLED and
 * error_msg "wx_not_install". Otherwise it queues the auth request on TaskExecutor and returns,
 * and the answer reaches the page later through IAuthCallback.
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

class WeChatAuthMethod : AbstractJsbMethod() {

    override fun getName(): String {
        return "alvenixAuthWX"
    }

    override fun handle(params: BridgeParams, callback: JsbCallback, type: BridgeType) {
        Logger.d(TAG, "$name called with params $params")

        // The install check runs on the calling thread, before any work is queued.
        if (!ToolUtils.isInstalledApp(WX_PACKAGE_NAME)) {
            val result: MutableMap<String, Any> = LinkedHashMap()

            try {
                result["error_code"] = WX_NOT_INSTALLED
                result["error_msg"] = "wx_not_install"
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            onFailure(callback, 0, "", result)
            return
        }
        val runnable = Runnable {
            AlveNixConfigManager.getInstance().authWechat(object : IAuthCallback {
                override fun onFailed(errCode: Int, errMsg: String) {
                    val result: MutableMap<String, Any> = LinkedHashMap()

                    try {
                        result["error_code"] = errCode
                        result["error_msg"] = errMsg
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    // onFailure gets code 0 and an empty message; the auth error code and message
                    // travel only in the result map.
                    this@WeChatAuthMethod.onFailure(callback, 0, "", result)
                }

                override fun onSuccess(result: JSONObject) {
                    // Top-level keys of the success JSON are copied one by one, e.g.
                    // {"code":"x","state":1} becomes a map with code and state, and nested objects
                    // stay JSONObject values.
                    val map = mutableMapOf<String, Any>()
                    val iterator = result.keys()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        val obj = result.get(next)
                        map[next] = obj
                    }
                    // The label is required because a plain onSuccess here would resolve to
                    // IAuthCallback.onSuccess(JSONObject).
                    this@WeChatAuthMethod.onSuccess(callback, map)
                }
            })
        }
        TaskExecutor.execute(runnable)
    }

    companion object {
        private const val TAG = "js-bridge"
        private const val WX_PACKAGE_NAME = "com.tencent.mm"
        private const val WX_NOT_INSTALLED = 90021
    }
}
