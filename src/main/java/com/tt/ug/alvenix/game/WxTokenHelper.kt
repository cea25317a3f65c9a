/*
 * Obtains and refreshes WeChat access tokens and runs the interactive WeChat authorization,
 * persisting results in WxTokenCache. The context, the cache and WXAuth are resolved lazily from
 * InnerManager on first use, so InnerManager must already hold a context by then. Token fetches
 * and refreshes run on TaskExecutor. When a refresh fails, refreshToken falls back to a full
 * requestAuth, while refreshAccessToken passes the failure through. requestAuth registers a
 * callback on the shared WXAuth before starting authorization and delivers its results through the
 * main-thread handler.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.callback2.WXTokenData
import com.bytedance.ug.sdk.luckycat.api.utils.InnerManager
import com.bytedance.ug.sdk.luckycat.impl.wxauth.WXAuth
import com.bytedance.ug.sdk.luckycat.impl.wxauth.WXEntryActivity
import com.bytedance.ug.sdk.luckycat.utils.Logger

/**
 * 微信鉴权相关
 */
object WxTokenHelper {
    private val context: Context by lazy {
        InnerManager.getContext()
    }
    private val store: WxTokenCache by lazy {
        WxTokenCache.getInstance(context)
    }
    private val auth: WXAuth by lazy {
        WXAuth.getOrCreate(context)
    }
    private const val TAG: String = "WXAuth"

    /**
     * 90 minutes: 1000 * 60 * 90 = 5,400,000 ms, computed as an Int and then widened to Long.
     */
    private const val TOKEN_VALID_INTERVAL_MS: Long = (1000 * 60 * 90).toLong()

    @JvmStatic
    fun isTokenFresh(): Boolean {
        // The timestamp is compared against elapsedRealtime, so the stored value must come from
        // the same clock. Example: a timestamp 60,000 ms old is fresh, 5,400,001 ms old is not,
        // and an interval of 0 or below also returns false.
        val interval = SystemClock.elapsedRealtime() - store.accessTokenTimestamp
        Logger.i(TAG, "interval: $interval")
        return interval >= 1 && interval <= TOKEN_VALID_INTERVAL_MS
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    interface TokenCallback {
        fun onSuccess(data: WXTokenData)
        fun onFailure(errNo: Int, errMsg: String)
    }

    @JvmStatic
    fun fetchTokenByAuthCode(authCode: String, callback: TokenCallback) {
        Logger.i(TAG, "WXTokenHelper getToken authCode length is ${authCode.length}, callback is $callback")
        // Only the auth code's length is logged, not the code itself.
        TaskExecutor.execute(AuthCodeTokenTask(authCode, callback))
    }

    /**
     * Without an appId from WXAuth nothing is executed, and the callback is never invoked; only a
     * log line is written.
     */
    fun refreshToken(refreshToken: String, callback: TokenCallback) {
        (auth.appId)?.let { appId ->
            TaskExecutor.execute(RefreshTokenTask(appId, refreshToken, object : TokenCallback {
                override fun onSuccess(data: WXTokenData) {
                    Logger.d(TAG, "refreshTokenReAuth success $data")
                    // The new tokens are persisted before the caller is notified.
                    store.saveWxToken(data.accessToken, data.refreshToken, data.openId)
                    callback.onSuccess(data)
                }

                override fun onFailure(errNo: Int, errMsg: String) {
                    Logger.d(TAG, "refreshTokenReAuth $errNo, $errMsg")
                    // A failed refresh is not reported to the caller; the user is sent through
                    // full authorization instead, whose outcome arrives on the same callback.
                    requestAuth(callback)
                }
            }))
        } ?: Logger.i(TAG, "WXTokenHelper refreshToken appId is null")
    }

    @JvmStatic
    fun refreshAccessToken(refreshToken: String, callback: TokenCallback) {
        (auth.appId)?.let { appId ->
            Logger.i(TAG, "WXTokenHelper refreshToken appId is $appId")
            TaskExecutor.execute(RefreshTokenTask(appId, refreshToken, object : TokenCallback {
                override fun onSuccess(data: WXTokenData) {
                    store.saveWxToken(data.accessToken, data.refreshToken, data.openId)
                    callback.onSuccess(data)
                }

                override fun onFailure(errNo: Int, errMsg: String) {
                    // Unlike refreshToken, a failure goes straight to the caller with no
                    // re-authorization.
                    callback.onFailure(errNo, errMsg)
                }
            }))
        } ?: Logger.i(TAG, "WXTokenHelper refreshToken appId is null")
    }

    fun requestAuth(callback: TokenCallback) {
        // The callback is registered on the shared WXAuth before either startAuth call below, so
        // this attempt's result reaches it.
        auth.registerCallback(object : WXAuth.AuthCallback {
            override fun onAuthSuccess(resultMap: Map<String, Any>) {
                val authOpenId = resultMap["authOpenId"].toString()
                Logger.i(TAG, "requestAuth: onSuccess, openId = $authOpenId")
                // Only authOpenId is taken from the result map; every other WXTokenData field is
                // filled with a fixed empty or zero value.
                val data = WXTokenData(0, "", "", 0, "", authOpenId, "")
                mainHandler.post {
                    callback.onSuccess(data)
                }
                // authType is read at callback time. With 1 the data is saved through saveWxToken
                // and any token listener is notified; with 2 it is saved through
                // saveMiniProgramToken; any other value saves nothing.
                when (WXAuth.getOrCreate(context).authType) {
                    1 -> {
                        store.saveWxToken(data.accessToken, data.refreshToken, data.openId)
                        auth.getTokenListener()?.onTokenUpdate(data.accessToken, data.refreshToken, data.openId)
                    }
                    2 -> {
                        store.saveMiniProgramToken(data.accessToken, data.openId)
                    }
                }
            }

            override fun isDone(): Boolean = true

            override fun onAuthFailed() {
                Logger.i(TAG, "requestAuth onFailure")
                mainHandler.post {
                    // The caller receives the fixed code -999 and a generic message; no detail
                    // from WXAuth is passed on.
                    callback.onFailure(-999, "Wechat auth failed")
                }
            }
        })
        // When the config enables the SDK auth ability, WXEntryActivity starts first and
        // auth.startAuth waits for its onReady; otherwise auth starts immediately.
        if (AlveNixConfigManager.getInstance().getWxAuthConfig().isUseSdkAuthAbility()) {
            WXEntryActivity.startAuth(context, object : WXEntryActivity.Callback {
                override fun onReady() {
                    auth.startAuth()
                }
            })
        } else {
            auth.startAuth()
        }
    }
}
