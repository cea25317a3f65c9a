/*
 * Exchanges an auth code for token data and reports the result through the callback on the main
 * thread. run sends a GET to the configured code URL with the code added as a query parameter. It
 * then checks, in order, for a null response, a non-200 status, an empty body and a missing
 * data.weixin_access_info; each case posts a failure with its own code. Otherwise it posts
 * TokenSuccessTask, and any thrown exception posts ExceptionTask.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.os.Handler
import app.callback2.WXTokenData
import android.os.Looper
import android.text.TextUtils

import com.bytedance.ug.sdk.luckycat.api.model.NetResponse
import com.bytedance.ug.sdk.luckycat.utils.Logger

import org.json.JSONObject

internal class AuthCodeTokenTask(private val authCode: String, val callback: WxTokenHelper.TokenCallback?): Runnable {

    /**
     * Bound to the main looper, so every callback posted here runs on the main thread, whichever
     * thread run executes on.
     */
    val handler = Handler(Looper.getMainLooper())

    companion object {
        private const val TAG = "GetWXTokenRequest"
    }

    override fun run() {
        try {
            // The URL is weixinCodeUrl + "?code=" + authCode; a null result takes the first
            // failure branch below.
            val response: NetResponse? = AlveNixConfigManager.getInstance().executeGet(20 * 1024, AlveNixConfigManager.getInstance().weixinCodeUrl + "?code=" + authCode, null)
            if (response == null) {
                Logger.i(TAG, "response is null")
                handler.post {
                    callback?.onFailure(90110, "response is null")
                }
                return
            }
            if (response.code != 200) {
                Logger.i(TAG, "response error, errCode = ${response.code}")
                // The HTTP status itself becomes the failure code handed to the callback, for
                // example 500 for a server error.
                handler.post(ResponseErrorTask(response, this))
                return
            }
            if (TextUtils.isEmpty(response.content)) {
                Logger.i(TAG, "response.content is null")
                handler.post {
                    callback?.onFailure(90001, "response content empty")
                }
                return
            }
            // Malformed content makes JSONObject throw, which lands in the catch and is reported
            // as 90003 by ExceptionTask.
            val jsonResponse = JSONObject(response.content)
            Logger.i(TAG, "GetWXTokenRequest : response.content length = " + response.content.length)
            val dataObject = jsonResponse.optJSONObject("data")
            val infoObject = dataObject?.optJSONObject("weixin_access_info")
            // A missing data object and a missing weixin_access_info both lead to the else branch.
            // optString returns an empty string for absent keys, so success can carry empty
            // fields.
            if (infoObject != null) {
                val accessToken = infoObject.optString("access_token")
                val refreshToken = infoObject.optString("refresh_token")
                val openID = infoObject.optString("openid")
                handler.post(TokenSuccessTask(accessToken, refreshToken, openID, this))
            } else {
                Logger.i(TAG, "GetWXTokenRequest data is null")
                handler.post {
                    callback?.onFailure(90002, "data null")
                }
            }

        } catch (e: Exception) {
            Logger.i(TAG, "GetWXTokenRequest error: ${e.message}")
            handler.post(ExceptionTask(e, this))
        }

    }

    private class ResponseErrorTask(private val response: NetResponse, private val request: AuthCodeTokenTask): Runnable {
        override fun run() {
            request.callback?.onFailure(response.code, "response error")
        }

    }

    private class TokenSuccessTask(private val accessToken: String, private val refreshToken: String, private val openId: String, private val request: AuthCodeTokenTask): Runnable {
        override fun run() {
            // This response yields no expiry or scope, so those fields of WXTokenData are filled
            // with 0 or empty strings.
            request.callback?.onSuccess(WXTokenData(0, "", accessToken, 0, refreshToken, openId, ""))
        }

    }

    private class ExceptionTask(private val exception: Exception, private val request: AuthCodeTokenTask): Runnable {
        override fun run() {
            request.callback?.onFailure(90003, exception.toString())
        }

    }
}
