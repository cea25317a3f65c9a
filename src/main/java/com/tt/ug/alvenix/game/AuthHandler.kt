/*
 * Routes an authentication request to a WeChat or Alipay flow, chosen by the type argument that
 * reflection recovers from the callback's class, and reports the outcome through the callback and
 * AuthTracker. The WeChat side picks one of two flows from WXAuth's stored authType, and fetches
 * that value from remote config on a background thread while it is still 0. Every flow checks that
 * the app is installed and may answer from a local cache when the request allows it. It then hands
 * off to an SDK or helper whose asynchronous result is mapped to callback codes. The open_id flow
 * also listens on the Luckycat event bus for a RefreshTokenEvent, and an AtomicBoolean lets only
 * the first of that event or the helper's result reach the callback.
 */
package com.tt.ug.alvenix.game

import android.util.Log
import com.bytedance.ug.sdk.luckycat.impl.wxauth.WXAuth
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.bytedance.ug.sdk.luckycat.utils.eventbus.IBusListener
import com.bytedance.ug.sdk.luckycat.utils.eventbus.LuckycatEvent
import com.bytedance.ug.sdk.luckycat.utils.eventbus.LuckycatEventBus
import com.bytedance.ug.sdk.luckycat.utils.thread.ThreadPlus
import app.callback2.WXTokenData
import java.lang.reflect.ParameterizedType
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds no fields; the state of each call lives in locals and in the singletons it queries.
 */
class AuthHandler : AuthService {

    /**
     * Returns at once, and the result arrives later through callback.onSuccess or onError. T is
     * erased at runtime, so the expected data type is read from the callback object's class
     * instead.
     */
    override fun <T : AuthData> authenticate(
        request: AuthRequest,
        callback: AuthCallback<in T>
    ) {
        // Reads the first type argument of the first interface the callback's class implements.
        // For an object declared as AuthCallback<WxAuthData> that is WxAuthData::class.java. A
        // class whose first interface is not parameterized gives null, and an exception such as
        // indexing an empty interface array is logged and also becomes null.
        val authType = runCatching {
            ((callback.javaClass.genericInterfaces[0]) as? ParameterizedType)?.actualTypeArguments?.get(0)
        }.onFailure {
            Logger.e("Auth", "requestAuth parse parameterized type failed, errMsg = " + it.message)
        }.getOrNull()

        // Matching is by Class equality, so only callbacks typed exactly WxAuthData or AliAuthData
        // are handled. Any other value, including null, matches no branch, so there is no callback
        // and no tracking.
        when (authType) {
            WxAuthData::class.java -> {
                // The start is tracked before the mode is known, so it is also recorded for
                // requests that later stop in the config fetch.
                AuthTracker.trackAuthStart(request.enterFrom, "wx")
                // This shadows the outer authType. From here on it is WXAuth's authType Int, not the
                // reflected type.
                val authType = WXAuth.getOrCreate(request.context).authType
                // 授权方式：0 需先拉取配置，1 open_id，2 access_token
                when (authType) {
                    // The unchecked casts match the branch, because the callback's type argument
                    // was WxAuthData. An authType outside 0, 1 and 2 matches no branch, and the
                    // request then ends without a callback.
                    1 -> authWechatOpenId(
                        request,
                        callback as AuthCallback<in WxAuthData>
                    )
                    2 -> authWechatAccessToken(
                        request,
                        callback as AuthCallback<in WxAuthData>
                    )
                    0 -> {
                        // Value 0 triggers a background config request. The fetched confType is
                        // stored as WXAuth's authType before dispatching, and it uses the same 1/2 meaning as
                        // above.
                        ThreadPlus.submitRunnable(GetWxAuthTypeRequest(object : WxAuthTypeCallback {
                            // Storing confType first lets a later authenticate call go straight to
                            // the chosen flow without fetching again. A confType other than 1 or 2
                            // is still stored, but it starts no flow and the callback is not
                            // called.
                            override fun onSuccess(confType: Int) {
                                WXAuth.getOrCreate(request.context).authType = confType
                                when (confType) {
                                    1 -> authWechatOpenId(
                                        request,
                                        callback as AuthCallback<in WxAuthData>
                                    )
                                    2 -> authWechatAccessToken(
                                        request,
                                        callback as AuthCallback<in WxAuthData>
                                    )
                                }
                            }

                            // WXAuth's authType stays 0 on this path, so the next request tries
                            // the config fetch again.
                            override fun onFailure() {
                                Log.d("Auth", "request WxAuth config false")
                                callback.onError(
                                    AlipayErrorCodes.WX_AUTH_SETTINGS_FAILED_CODE,
                                    "wx auth type settings failed"
                                )
                            }
                        }))
                    }
                }
            }

            // Alipay has a single flow with no mode setting.
            AliAuthData::class.java -> {
                AuthTracker.trackAuthStart(request.enterFrom, "ali")
                authAlipay(request, callback as AuthCallback<in AliAuthData>)
            }
        }

    }

    /**
     * 获取支付宝授权信息
     */
    private fun authAlipay(request: AuthRequest, callback: AuthCallback<in AliAuthData>) {
        // Tries three sources in order: the local cache when allowed, then the authorization the
        // server holds, then an interactive Alipay authorization through requestAlipayAuth. A
        // failed install check or API check ends the call with an error before any network work.
        Logger.d("Auth", "requestAuthAli start")
        val context = request.context
        val authInfoCache = AlipayInfoCache.getInstance(context)
        val authInfo = authInfoCache.getAlipayInfo()
        // A hit needs exactly three stored entries with a non-empty first entry, read as userId,
        // and a request with useCache true. nickName and phone may be null, so an entry like
        // ["u1", null, null] is returned as is.
        if (authInfo != null && authInfo.size == 3 && !authInfo[0].isNullOrEmpty() && request.useCache) {
            val userId = authInfo[0]!!
            val nickName = authInfo[1]
            val phone = authInfo[2]
            Logger.d(
                "Auth",
                "getAuthInfo,  userId = $userId, nickName = $nickName， mobile = $phone"
            )
            callback.onSuccess(AliAuthData(userId, nickName, phone))
            AuthTracker.trackAuthFinish(request.enterFrom, "ali", 0)
            return // 缓存命中，结束流程
        }
        // The install check comes before the API check, so a device without Alipay gets the
        // not-installed code even if the auth API is also missing.
        if (!AlipayUtils.isAlipayInstalled(context)) {
            Logger.d("Auth", "goWithdrawByAlipay: alipay not installed.")
            callback.onError( AlipayErrorCodes.ALIPAY_NOT_INSTALLED_CODE, "alipay_not_installed")
            AuthTracker.trackAuthFinish(request.enterFrom, "ali", AlipayErrorCodes.ALIPAY_NOT_INSTALLED_CODE)
            return
        }
        if (!AlipayAuthManager.isAuthTaskAvailable()) {
            Logger.d(
                "Auth",
                "goWithdrawByAlipay: alipay api not exist."
            )
            callback.onError( AlipayErrorCodes.ALIPAY_API_NOT_EXIST_CODE, "alipay_api_not_exist")
            AuthTracker.trackAuthFinish(request.enterFrom, "ali", AlipayErrorCodes.ALIPAY_API_NOT_EXIST_CODE)
            return
        }

        // Any errCode other than 0 triggers interactive authorization. On 0 the result is saved
        // with its timestamp, so a later request with useCache set can answer from the cache.
        AlipayAuthManager.queryServerAuthInfo(object : AlipayAuthListener<AlipayAuthInfo> {
            override fun onResult(info: AlipayAuthInfo?, errCode: Int, errMsg: String?) {
                val success = errCode == 0
                if (success) {
                    // get from server success
                    authInfoCache.saveAlipayInfo(
                        info!!.userId,
                        info.nickName,
                        info.mobile,
                        info.timestamp
                    )
                    Logger.d(
                        "Auth",
                        "goWithdrawByAlipay: query auth info from server: userId = " + info.userId
                                + ", nickName = " + info.nickName
                                + "， mobile = " + info.mobile
                                + ",  timestamp = " + info.timestamp
                    )
                    callback.onSuccess(AliAuthData(info.userId, info.nickName, info.mobile))
                } else {
                    // query failed, do auth now.
                    Logger.d(
                        "Auth",
                        "goWithdrawByAlipay: query auth info from server failed, request alipay auth. "
                    )
                    requestAlipayAuth(request, callback)
                }
            }
        })
    }

    /**
     * 请求支付宝授权
     */
    private fun requestAlipayAuth(request: AuthRequest, callback: AuthCallback<in AliAuthData>) {
        // Success needs both a non-null info and errCode 0. A null info with errCode 0 matches
        // none of the listed codes below and lands in the else arm as a sign failure.
        AlipayAuthManager.authorize(object : AlipayAuthListener<AlipayAuthInfo> {
            override fun onResult(info: AlipayAuthInfo?, errCode: Int, errMsg: String?) {
                val success = info != null && errCode == 0
                if (success) {
                    callback.onSuccess(AliAuthData(info!!.userId, info.nickName, info.mobile))
                    Logger.d(
                        "Auth",
                        "goWithdrawByAlipay: requestAlipayAuth success, withdraw by alipay"
                    )

                } else {
                    // SDK codes -1 to -5 and -200 map to their own AlipayErrorCodes values, and
                    // each is tracked before the callback runs. Any other code is reported exactly
                    // like -1, with the same code and message.
                    when (errCode) {
                        -1 -> {
                            AuthTracker.trackAuthFinish(
                                request.enterFrom,
                                "ali",
                                AlipayErrorCodes.SIGN_FAILED_CODE
                            )
                            callback.onError(
                                AlipayErrorCodes.SIGN_FAILED_CODE,
                                "get_sign_failed, errCode = -1"
                            )
                        }

                        -2 -> {
                            AuthTracker.trackAuthFinish(request.enterFrom, "ali", AlipayErrorCodes.NO_TOP_ACTIVITY_CODE)
                            callback.onError(
                                AlipayErrorCodes.NO_TOP_ACTIVITY_CODE,
                                "can_not_get_current_top_activity, errCode = -2"
                            )
                        }

                        -3 -> {
                            AuthTracker.trackAuthFinish(request.enterFrom, "ali", AlipayErrorCodes.AUTH_CODE_NULL_CODE)
                            callback.onError(
                                AlipayErrorCodes.AUTH_CODE_NULL_CODE,
                                "auth_code_is_null, errCode = -3"
                            )
                        }

                        -4 -> {
                            AuthTracker.trackAuthFinish(request.enterFrom, "ali", AlipayErrorCodes.NULL_RESULT_CODE)
                            callback.onError(
                                AlipayErrorCodes.NULL_RESULT_CODE,
                                "null, errCode = -4"
                            )
                        }

                        -5 -> {
                            AuthTracker.trackAuthFinish(request.enterFrom, "ali", AlipayErrorCodes.AUTH_TIMEOUT_CODE)
                            callback.onError(
                                AlipayErrorCodes.AUTH_TIMEOUT_CODE,
                                "auth_time_out, errCode = -5"
                            )
                        }

                        -200 -> {
                            AuthTracker.trackAuthFinish(request.enterFrom, "ali", AlipayErrorCodes.USER_INFO_FAILED_CODE)
                            callback.onError(
                                AlipayErrorCodes.USER_INFO_FAILED_CODE,
                                "get_user_info_failed"
                            )
                        }

                        else -> {
                            AuthTracker.trackAuthFinish(request.enterFrom, "ali", AlipayErrorCodes.SIGN_FAILED_CODE)
                            callback.onError(
                                AlipayErrorCodes.SIGN_FAILED_CODE,
                                "get_sign_failed, errCode = -1"
                            )
                        }
                    }
                    Logger.d(
                        "Auth",
                        "goWithdrawByAlipay: requestAlipayAuth failed, callback invoked."
                    )
                }
            }
        })
    }

    /**
     * 微小或者微大授权关联（获取openid  accessToken）
     */
    private fun authWechatAccessToken(request: AuthRequest, callback: AuthCallback<in WxAuthData>) {
        // Steps run in this order: install check, then the mini-program token cache, then the
        // appId check, then interactive authorization through WxTokenHelper. Each failed check
        // returns after one error callback.
        val appContext = request.context
        // When WeChat is not installed the call stops with 66101 before touching the cache.
        if (!WXAuth.getOrCreate(appContext).isWxInstalled()) {
            Logger.d(
                "Auth", "goWithdrawByWechat WITHDRAW_WX_NO_INSTALL"
            )
            callback.onError(AlipayErrorCodes.WECHAT_NOT_INSTALLED_CODE, "wechat_not_installed")
            AuthTracker.trackAuthFinish(request.enterFrom, "wx", AlipayErrorCodes.WECHAT_NOT_INSTALLED_CODE)
            return
        }

        // 查询微小授权结果
        if (request.useCache){
            // The cache counts as valid whenever the stored mini-program access token is non-null,
            // with no freshness test, unlike authWechatOpenId. A missing openId is passed on as an
            // empty string.
            val accessToken = WxTokenCache.getInstance(appContext).miniProgramAccessToken
            if (accessToken != null) {
                Logger.d(
                    "Auth",
                    "goWithdrawByMiniProgram access_token有效"
                )
                val openId = WxTokenCache.getInstance(appContext).miniProgramOpenId ?: ""
                val accessT = WxTokenCache.getInstance(appContext).miniProgramAccessToken ?: ""
                callback.onSuccess(WxAuthData(openId, accessT))
                AuthTracker.trackAuthFinish(request.enterFrom, "wx", 0)
                return
            }
        }

        // 打开微信授权
        val appId = WXAuth.getOrCreate(appContext).appId
        // This check follows the cache lookup, so a cached token is still returned when no appId
        // is configured.
        if (appId.isNullOrEmpty()) {
            Logger.d(
                "Auth", "goWithdrawByWechat no_params"
            )
            callback.onError(AlipayErrorCodes.NO_APPID_CODE, "no wx appid")
            AuthTracker.trackAuthFinish(request.enterFrom, "wx", AlipayErrorCodes.NO_APPID_CODE)
            return
        }

        WxTokenHelper.requestAuth(object : WxTokenHelper.TokenCallback {
            override fun onSuccess(wxTokenData: WXTokenData) {
                Logger.d(
                    "Auth",
                    "goWithdrawByWechat wxCallback onSuccess $wxTokenData"
                )
                callback.onSuccess(
                    WxAuthData(
                        wxTokenData.openId,
                        wxTokenData.accessToken
                    )
                )
                AuthTracker.trackAuthFinish(request.enterFrom, "wx", 0)
            }

            override fun onFailure(errCode: Int, errMsg: String) {
                Logger.d(
                    "Auth",
                    "goWithdrawByWechat wxCallback onFailure $errCode $errMsg"
                )
                // Both -999 and any unrecognised code map to USER_AUTH_FAIL_CODE, and -9991 maps
                // to REFRESH_TOKEN_FAILED_CODE. AuthTracker then receives the raw errCode, not the
                // mapped one, so a helper code of -42 yields USER_AUTH_FAIL_CODE on the callback
                // but -42 in tracking.
                when (errCode) {
                    -999 -> callback.onError(
                        AlipayErrorCodes.USER_AUTH_FAIL_CODE,
                        "user auth fail"
                    )

                    -9991 -> callback.onError(
                        AlipayErrorCodes.REFRESH_TOKEN_FAILED_CODE,
                        "refresh token failed"
                    )

                    else -> callback.onError(
                        AlipayErrorCodes.USER_AUTH_FAIL_CODE,
                        "user auth fail"
                    )
                }
                AuthTracker.trackAuthFinish(request.enterFrom, "wx", errCode)
            }
        })
    }

    /**
     * Runs the same checks as authWechatAccessToken, but the cache test uses the WeChat openId and
     * WxTokenHelper's freshness. On a miss, a RefreshTokenEvent on the Luckycat bus races
     * WxTokenHelper's own result.
     */
    private fun authWechatOpenId(request: AuthRequest, callback: AuthCallback<in WxAuthData>) {
        val context = request.context
        if (!WXAuth.getOrCreate(context).isWxInstalled()) {
            Logger.d(
                "Auth", "goWithdrawByWechat WITHDRAW_WX_NO_INSTALL"
            )
            callback.onError(AlipayErrorCodes.WECHAT_NOT_INSTALLED_CODE, "wechat_not_installed")
            AuthTracker.trackAuthFinish(request.enterFrom, "wx", AlipayErrorCodes.WECHAT_NOT_INSTALLED_CODE)
            return
        }

        // 查询微信授权结果
        val openId = WxTokenCache.getInstance(context).openId
        // All three conditions must hold. The access token itself is not checked, so a fresh
        // openId with no stored token yields WxAuthData(openId, "").
        if (openId != null && WxTokenHelper.isTokenFresh() && request.useCache) {
            Logger.d(
                "Auth",
                "goWithdrawByWechat open_id有效"
            )
            val openIdV = WxTokenCache.getInstance(context).openId ?: ""
            val access = WxTokenCache.getInstance(context).getAccessToken() ?: ""
            callback.onSuccess(WxAuthData(openIdV, access))
            AuthTracker.trackAuthFinish(request.enterFrom, "wx", 0)
            return
        }

        val appId = WXAuth.getOrCreate(context).appId
        if (appId.isNullOrEmpty()) {
            Logger.d(
                "Auth", "goWithdrawByWechat no_params"
            )
            callback.onError(
                AlipayErrorCodes.NO_APPID_CODE,
                "no wx appid"
            )
            AuthTracker.trackAuthFinish(request.enterFrom, "wx", AlipayErrorCodes.NO_APPID_CODE)
            return
        }
        // 打开微信授权
        Logger.d(
            "Auth",
            "goWithdrawByWechat 微信授权获取access_token appId = " + WXAuth.getOrCreate(context).appId
        )

        // 监听redPacket类刷新token事件
        val reported = AtomicBoolean(false)
        // reported is shared by this listener and both helper callbacks below. Its compareAndSet
        // lets only the first of the three deliver a result, and the others return without
        // reporting.
        val refreshListener = object : IBusListener {
            // Registered before requestAuth, so a RefreshTokenEvent fired during or after that
            // call is still received. Events of other types are ignored, and the listener stays
            // registered until the first result is reported.
            override fun onBusEvent(event: LuckycatEvent?) {
                Logger.d("Auth", "received event className :" + event?.javaClass?.name)
                if (event is RefreshTokenEvent) {
                    // Removal comes before the reported check, so the listener is dropped even
                    // when a helper callback has already won.
                    LuckycatEventBus.getInstance().removeListener(this)
                    if (!reported.compareAndSet(false, true)) return
                    // Success requires isRefreshResult and a non-empty openId, and accessToken is
                    // passed through unchecked. An event with isRefreshResult true but an empty
                    // openId is reported as TRANSMISSION_ERROR_CODE.
                    val authResult : Boolean = event.isRefreshResult && !event.openId.isNullOrEmpty()
                    when {
                        authResult -> {
                            Logger.d("Auth", "redPacket wx success, from user token.")
                            val openId = event.openId
                            val accessToken = event.accessToken
                            callback.onSuccess(WxAuthData(openId, accessToken))
                            AuthTracker.trackAuthFinish(request.enterFrom, "wx", 0)
                        }

                        !authResult -> {
                            Logger.d("Auth", "redPacket wx failed")
                            callback.onError( AlipayErrorCodes.TRANSMISSION_ERROR_CODE,"dev's transmission is wrong or refresh token failed")
                            AuthTracker.trackAuthFinish(request.enterFrom, "wx", AlipayErrorCodes.TRANSMISSION_ERROR_CODE)
                        }
                    }
                }
            }

        }
        LuckycatEventBus.getInstance().addListener(refreshListener)

        WxTokenHelper.requestAuth(object : WxTokenHelper.TokenCallback {
            override fun onSuccess(wxTokenData: WXTokenData) {
                Logger.d(
                    "Auth",
                    "goWithdrawByWechat wxCallback onSuccess $wxTokenData"
                )
                // The listener is removed before the race check, so a helper result detaches it
                // whether or not it wins.
                LuckycatEventBus.getInstance().removeListener(refreshListener)
                if (!reported.compareAndSet(false, true)) return

                callback.onSuccess(
                    WxAuthData(
                        wxTokenData.openId,
                        wxTokenData.accessToken
                    )
                )
                AuthTracker.trackAuthFinish(request.enterFrom, "wx", 0)
            }

            override fun onFailure(errCode: Int, errMsg: String) {
                LuckycatEventBus.getInstance().removeListener(refreshListener)
                // Unlike onSuccess, logging comes after the check here, so a failure that loses
                // the race leaves no log line.
                if (!reported.compareAndSet(false, true)) return
                Logger.d(
                    "Auth",
                    "goWithdrawByWechat wxCallback onFailure $errCode $errMsg"
                )
                // Mapping and tracking match authWechatAccessToken: -9991 gets its own code, every
                // other value becomes USER_AUTH_FAIL_CODE, and the raw errCode is tracked.
                when (errCode) {
                    -999 -> callback.onError(
                        AlipayErrorCodes.USER_AUTH_FAIL_CODE,
                        "user auth fail"
                    )

                    -9991 -> callback.onError(
                        AlipayErrorCodes.REFRESH_TOKEN_FAILED_CODE,
                        "refresh token failed"
                    )

                    else -> callback.onError(
                        AlipayErrorCodes.USER_AUTH_FAIL_CODE,
                        "user auth fail"
                    )
                }
                AuthTracker.trackAuthFinish(request.enterFrom, "wx", errCode)
            }
        })
    }

}
