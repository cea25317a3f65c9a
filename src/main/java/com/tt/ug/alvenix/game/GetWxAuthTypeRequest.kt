/*
 * Fetches an auth type setting by posting the device id to the host's settings path, and reports
 * it on the main thread. onSuccess receives the type only when the envelope error code is 0 and
 * data.weixin_type is nonzero. An empty body, unparseable JSON, a nonzero error code, missing data
 * or a type of 0 each call onFailure, with no details.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.os.Handler
import android.os.Looper

import com.bytedance.ug.sdk.luckycat.utils.ResponseUtils

import org.json.JSONException
import org.json.JSONObject

internal class GetWxAuthTypeRequest(val callback: WxAuthTypeCallback): Runnable {

    companion object {
        private const val TAG = "GetWxAuthTypeRequest"
        private const val PATH = "/reward/customer/init/settings"
    }

    val handler = Handler(Looper.getMainLooper())
    
    override fun run() {
        val param = JSONObject()
        param.put("rap_id", AlveNixConfigManager.getInstance().deviceId)
        // An empty body is mapped to null, so it joins the final failure branch.
        val responseContent = AlveNixConfigManager.getInstance().executePostDefault(20*1024, AlveNixConfigManager.getInstance().host + PATH, param).let {
            if (it.content.isNotEmpty()) {
                it
            } else {
                null
            }
        }
        if (responseContent != null) {
            val responseObj = try {
                JSONObject(responseContent.content)
            } catch (e: JSONException) {
                handler.post {
                    callback.onFailure()
                }
                return
            }
            if (ResponseUtils.getIntErrorCode(responseObj) == 0) {
                responseObj.optJSONObject("data")?.let {
                    // An absent weixin_type defaults to 0, which counts as failure.
                    val code = it.optInt("weixin_type", 0)
                    if (code == 0) {
                        handler.post {
                            callback.onFailure()
                        }
                    } else {
                        handler.post(ErrorCodeTask(code, this))
                    }
                } ?: handler.post {
                    callback.onFailure()
                }
            } else {
                handler.post {
                    callback.onFailure()
                }
            }
        } else {
            handler.post {
                callback.onFailure()
            }
        }
    }

    private class ErrorCodeTask(private val code: Int, private val request: GetWxAuthTypeRequest): Runnable {
        override fun run() {
            request.callback.onSuccess(code)
        }

    }
}
