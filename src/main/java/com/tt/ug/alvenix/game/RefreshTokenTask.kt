/*
 * Refreshes token data through the WeChat OAuth refresh endpoint, sending the app id, the refresh
 * token and any extra params. The result reaches the callback on the main thread. run treats
 * access_token, refresh_token and openid as required and scope and expires_in as optional. An
 * empty body posts 90001, any empty required field posts 90031, and a thrown exception posts 90003
 * through RefreshExceptionTask. On success it posts RefreshTokenSuccessTask, which builds
 * WXTokenData from the values the server returned.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.os.Handler
import app.callback2.WXTokenData
import android.os.Looper
import android.text.TextUtils

import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.bytedance.ug.sdk.luckycat.utils.UrlUtils

import org.json.JSONObject

internal class RefreshTokenTask(private val appId: String, private val refreshToken: String, val callback: WxTokenHelper.TokenCallback?, val params: Map<String, String>? = null): Runnable {

    val handler = Handler(Looper.getMainLooper())

    companion object {
        private const val TAG = "RefreshWXTokenRequest"
    }

    override fun run() {
        try {
            val urlStr = "https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=$appId&grant_type=refresh_token&refresh_token=$refreshToken"
            // params may be null; the base query already holds appid, grant_type and
            // refresh_token.
            val url = UrlUtils.appendParams(urlStr, params)
            val response = AlveNixConfigManager.getInstance().executeGetWithParams(url, null)

            if (TextUtils.isEmpty(response.content)) {
                Logger.i(TAG, "response.content is null")
                handler.post {
                    callback?.onFailure(90001, "response empty")
                }
                return
            }
            Logger.i(TAG, "response.content length = ${response.content.length}")
            // Malformed JSON throws here and is reported as 90003 from the catch below.
            val jsonObject = JSONObject(response.content)
            val accessToken = jsonObject.optString("access_token")
            // This local shadows the constructor's refreshToken. From here on the name means the
            // token returned by the server.
            val refreshToken = jsonObject.optString("refresh_token")
            val openId = jsonObject.optString("openid")
            var scope: String? = null
            var expiresIn: Int? = null
            try {// 解析异常时忽略，未取到的字段保持为null
                scope = jsonObject.optString("scope")
                // If expires_in is absent, optInt yields 0, so expiresIn becomes 0 rather than
                // null; an absent scope likewise becomes an empty string.
                expiresIn = jsonObject.optInt("expires_in")
            } catch (e: Exception) {
            }
            // optString never returns null, so only emptiness matters. A body that holds just an
            // error field gives three empty strings and fails with 90031.
            if (accessToken.isNullOrEmpty() || refreshToken.isNullOrEmpty() || openId.isNullOrEmpty()) {
                Logger.d(TAG, "RefreshWXTokenRequest, data is null, accessToken empty = ${accessToken.isNullOrEmpty()}, refreshToken empty = ${refreshToken.isNullOrEmpty()}, openId = $openId")
                handler.post {
                    callback?.onFailure(90031, "data is null or empty or parse failed.")
                }
                return
            }
            Logger.d(TAG, "RefreshWXTokenRequest, return success, openId = $openId")
            handler.post(RefreshTokenSuccessTask(accessToken, expiresIn, refreshToken, openId, scope, this))

        } catch (e: Exception) {
            Logger.i(TAG, "RefreshWXTokenRequest: error: ${e.message}")
            handler.post(RefreshExceptionTask(e, this))
        }
    }

    /**
     * Receives the server's refresh token, not the one this task was constructed with.
     */
    private class RefreshTokenSuccessTask(private val accessToken: String, private val expiresIn: Int?, private val refreshToken: String, private val openId: String, private val scope: String?, private val request: RefreshTokenTask): Runnable {
        override fun run() {
            request.callback?.onSuccess(WXTokenData(0, "", accessToken, expiresIn, refreshToken, openId, scope))
        }

    }


    private class RefreshExceptionTask(private val exception: Exception, private val request: RefreshTokenTask): Runnable {
        override fun run() {
            request.callback?.onFailure(90003, exception.toString())
        }

    }

}
