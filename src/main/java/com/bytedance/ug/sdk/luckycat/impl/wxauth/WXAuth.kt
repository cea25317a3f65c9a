/*
 * Coordinates WeChat login for the SDK through one process-wide WXAuth instance. A caller sets
 * appId, calls registerToWx to create the WeChat API handle, registers AuthCallback objects, then
 * calls startAuth. Depending on authType, startAuth either sends an app authorization request or
 * launches a mini program. Results arrive by two routes: handleWxResponse for WeChat SDK
 * responses, and a broadcast receiver registered at construction. Both routes exchange the
 * returned auth code for a token through WxTokenHelper and report outcomes through
 * dispatchAuthSuccess or dispatchAuthFailed, which notify the registered callbacks under the
 * instance lock.
 */
package com.bytedance.ug.sdk.luckycat.impl.wxauth

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import app.callback2.TokenUpdateListener
import callback.WXTokenCallback
import app.callback2.WXTokenData
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.bytedance.ug.sdk.luckycat.utils.thread.ThreadPlus
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tt.ug.alvenix.game.GetWxAuthTypeRequest
import com.tt.ug.le.game.AlveNixConfigManager
import com.tt.ug.alvenix.game.RefreshTokenEvent
import app.common.StackTraceUtils
import com.tt.ug.alvenix.game.WxTokenCache
import com.tt.ug.alvenix.game.WxAuthTypeCallback
import com.tt.ug.alvenix.game.WxTokenHelper
import org.json.JSONObject
import java.lang.ref.SoftReference

/**
 * Construction registers a broadcast receiver, and the private constructor together with
 * getOrCreate limits that to one registration per process.
 */
class WXAuth private constructor(private val srcContext: Context) {
    /**
     * Listener told of each auth outcome. isDone is asked right after each notification: true
     * drops the listener from the registry, while false keeps it for later outcomes.
     */
    interface AuthCallback {
        fun onAuthSuccess(data: Map<String, Any>)
        fun onAuthFailed()

        fun isDone(): Boolean
    }

    /**
     * Setting appId logs the caller's stack trace at debug level. registerToWx and
     * isWxAuthAvailable read this value and treat null or blank as not configured.
     */
    var appId: String? = null
        set(value) {
            field = value
            Logger.d(TAG, "setAppId: \n ${StackTraceUtils.getStackTraceString(Throwable())}")
        }
    /**
     * Stays null until registerToWx creates it, so before that isWxInstalled returns false and
     * both request senders dispatch failure.
     */
    var wxApi: IWXAPI? = null
        private set
    /**
     * Starts at 0, which makes startAuth fetch the mode first. 1 selects app authorization and 2
     * the mini program launch, and a fetched value is kept so later calls skip the request.
     */
    var authType = 0

    // 小程序相关参数
    private var miniProgramConfig: MiniProgramConfig? = null

    // 用于 Token 更新回调
    private var tokenListenerRef: SoftReference<TokenUpdateListener>? = null

    /**
     * Auth callbacks keyed by hashCode, so registering the same object twice keeps one entry, and
     * two objects with equal hash codes replace each other. Soft references let unreferenced
     * callbacks be collected, and cleared entries are skipped during dispatch.
     */
    private val callbacks: MutableMap<Int, SoftReference<AuthCallback>> = hashMapOf()
    /**
     * Token store that transmitToken writes the tokens into.
     */
    private val wxLoginManager = WxTokenCache.getInstance(srcContext)

    init {
        // Stores the application context in the companion so registerToWx can build the WeChat API
        // with it.
        appContext = srcContext.applicationContext
        // 注册接收授权结果广播的 receiver
        val authReceiver = object : BroadcastReceiver() {
            // Handles auth results relayed by intent. When authResult is true and
            // auth_response_type is 1 or 2, authCode is exchanged for a token. A missing authCode,
            // another response type, authResult false or a null intent dispatches failure.
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent != null) {
                    val authResult = intent.getBooleanExtra("authResult", false)
                    if (authResult) {
                        Logger.e(TAG, "authCode callback, result true")
                        val paramData = mutableMapOf<String, String>()
                        // Defaults to 0 when the extra is absent, which falls to the else branch
                        // and fails.
                        val responseType = intent.getIntExtra("auth_response_type", 0)
                        when (responseType) {
                            1 -> {
                                val authCode = intent.getStringExtra("authCode")
                                if (authCode != null) {
                                    // On success the listeners receive a map holding only
                                    // authOpenId, taken from the token data.
                                    WxTokenHelper.fetchTokenByAuthCode(authCode, object : WxTokenHelper.TokenCallback {
                                        override fun onSuccess(data: WXTokenData) {
                                            paramData["authOpenId"] = data.openId
                                            this@WXAuth.dispatchAuthSuccess(paramData)
                                        }

                                        override fun onFailure(code: Int, msg: String) {
                                            this@WXAuth.dispatchAuthFailed()
                                        }
                                    })
                                } else {
                                    this@WXAuth.dispatchAuthFailed()
                                }
                            }
                            2 -> {
                                val authCode = intent.getStringExtra("authCode")
                                if (authCode != null) {
                                    WxTokenHelper.fetchTokenByAuthCode(authCode, object : WxTokenHelper.TokenCallback {
                                        override fun onSuccess(data: WXTokenData) {
                                            paramData["authOpenId"] = data.openId
                                            this@WXAuth.dispatchAuthSuccess(paramData)
                                        }

                                        override fun onFailure(code: Int, msg: String) {
                                            this@WXAuth.dispatchAuthFailed()
                                        }
                                    })
                                } else {
                                    this@WXAuth.dispatchAuthFailed()
                                }
                                // Reports the mini program status event with result 0 whether or
                                // not authCode was present, tagged with the scene extra and the
                                // device id.
                                val jsonObject = JSONObject()
                                jsonObject.putOpt("result", 0)
                                jsonObject.putOpt("scene", intent.getStringExtra("scene"))
                                jsonObject.putOpt("custom_bd_did", AlveNixConfigManager.getInstance().deviceId)
                                AlveNixConfigManager.getInstance().reportAppLogEvent("APP_miniprog_authorization_status", jsonObject)
                            }
                            else -> {
                                this@WXAuth.dispatchAuthFailed()
                            }
                        }
                    } else if (authResult == false) {
                        Logger.e(TAG, "authCode callback, result false")
                        this@WXAuth.dispatchAuthFailed()
                        // The failure event is reported only when the intent carries a scene, so
                        // failures without one send no event.
                        val scene = intent.getStringExtra("scene")
                        if (scene != null) {
                            val jsonObject = JSONObject()
                            jsonObject.putOpt("result", -1)
                            jsonObject.putOpt("scene", scene)
                            jsonObject.putOpt("custom_bd_did", AlveNixConfigManager.getInstance().deviceId)
                            AlveNixConfigManager.getInstance().reportAppLogEvent("APP_miniprog_authorization_status", jsonObject)
                        }
                    }
                } else {
                    this@WXAuth.dispatchAuthFailed()
                    Logger.e(TAG, "authCode callback， intent is null")
                }
            }
        }
        // Listens for this action on the application context. From Android 13 the receiver is
        // registered as not exported, so broadcasts from other apps do not reach it.
        val authFilter = IntentFilter("com.bytedance.wxauth_callback")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(authReceiver, authFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            appContext.registerReceiver(authReceiver, authFilter)
        }
    }

    private val wxApiExistLazy = lazy {
        return@lazy try {
            true
        } catch (e: Throwable) {
            Logger.d(TAG, "WX API not exist.")
            false
        }
    }

    /**
     * Creates the WeChat API handle once and registers appId with WeChat. A null or blank appId
     * returns without doing anything. When a handle already exists, only registerApp is called
     * again with the current appId, and no new handle is created.
     */
    fun registerToWx() {
        Logger.d(TAG, "regToWX before check appId, appId = $appId")
        val appId = appId
        if (appId.isNullOrBlank()) {
            return
        }
        Logger.d(TAG, "regToWX, appId = $appId")
        if (wxApi != null) {
            wxApi?.registerApp(appId)
            return
        }
        if (!isWxApiExist()) {
            Logger.d(TAG, "regToWX failed, because WX API not exist.")
            return
        }
        wxApi = WXAPIFactory.createWXAPI(appContext, appId)
        wxApi?.registerApp(appId)
    }

    /**
     * Depends on wxApi, so it reports false until registerToWx has created the handle, whatever
     * WeChat's install state.
     */
    fun isWxInstalled(): Boolean {
        Logger.d(TAG, "isWxInstalled, appId = $appId, isWxApiExist = ${isWxApiExist()}")
        return wxApi?.isWXAppInstalled ?: false
    }

    /**
     * Checks configuration only, not installation: true once appId is non-blank and the API check
     * passes, even before registerToWx runs.
     */
    fun isWxAuthAvailable(): Boolean {
        Logger.d(TAG, "isWxAuthAvailable, appId = $appId, isWxApiExist = ${isWxApiExist()}")
        return !appId.isNullOrBlank() && isWxApiExist()
    }

    private fun isWxApiExist(): Boolean {
        return wxApiExistLazy.value
    }

    fun wrapTokenCallback(callback: WXTokenCallback?) {
        SoftReference(callback)
    }

    /**
     * Takes tokens obtained elsewhere and sends a RefreshTokenEvent. A null or empty openId sends
     * a failed event and saves nothing. Otherwise the tokens are saved first, and the success
     * event carries the access token and openId but not the refresh token.
     */
    fun transmitToken(accessToken: String?, refreshToken: String?, openId: String?) {
        Logger.d(TAG, "WXAuth: transmitTokenToSDK, $openId, appId = $appId")
        if (openId.isNullOrEmpty()) {
            Logger.d(TAG, "openId is null")
            val refreshTokenEvent = RefreshTokenEvent()
            refreshTokenEvent.isRefreshResult = false
            refreshTokenEvent.send()
            return
        }
        wxLoginManager.saveWxToken(accessToken, refreshToken, openId)
        val refreshTokenEvent = RefreshTokenEvent()
        refreshTokenEvent.isRefreshResult = true
        refreshTokenEvent.accessToken = accessToken
        refreshTokenEvent.openId = openId
        refreshTokenEvent.send()
    }

    /**
     * Returns null both when no listener was set and when the soft reference was cleared by the
     * collector.
     */
    fun getTokenListener(): TokenUpdateListener? {
        return tokenListenerRef?.get()
    }

    fun setTokenListener(tokenListener: TokenUpdateListener) {
        Logger.d(TAG, "WXAuth: register token listener, $tokenListener")
        tokenListenerRef = SoftReference(tokenListener)
    }

    /**
     * Locks on the instance, the same lock the dispatch methods hold, so registration from another
     * thread waits for a running dispatch to finish.
     */
    fun registerCallback(callback: AuthCallback) {
        synchronized(this) {
            callbacks[callback.hashCode()] = SoftReference(callback)
        }
    }

    /**
     * Read by launchMiniProgram when the request is built, so it must be set before startAuth
     * reaches the mini program path. Null leaves the request fields unset.
     */
    fun setMiniProgramConfig(config: MiniProgramConfig?) {
        miniProgramConfig = config
    }


    //微信的回调接口总管道，在这里分流回调
    fun handleWxResponse(resp: BaseResp?) {
        // A null response, or any error code other than ERR_OK, dispatches failure without looking
        // at the response type.
        if (resp == null) {
            Logger.e(TAG, "response is null")
            dispatchAuthFailed()
            return
        }
        Logger.d(TAG, "WXAuth: transmitWxRespToSDK, appId = $appId")
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            Logger.e(TAG, "code = ${resp.errCode}")
            dispatchAuthFailed()
            return
        }
        when (resp.type) {
            ConstantsAPI.COMMAND_SENDAUTH -> {
                // The code in a SendAuth response is exchanged for a token. On success listeners
                // get a map holding only authOpenId.
                val authResp = resp as? SendAuth.Resp
                if (authResp != null) {
                    Log.d(TAG, "wx app auth")
                    val paramData = mutableMapOf<String, String>()
                    WxTokenHelper.fetchTokenByAuthCode(authResp.code, object : WxTokenHelper.TokenCallback {
                        override fun onSuccess(data: WXTokenData) {
                            paramData["authOpenId"] = data.openId
                            this@WXAuth.dispatchAuthSuccess(paramData)
                        }

                        override fun onFailure(code: Int, msg: String) {
                            this@WXAuth.dispatchAuthFailed()
                        }
                    })
                } else {
                    Logger.e(TAG, "$resp, can not be cast to SendAuth.Resp")
                    dispatchAuthFailed()
                }
            }
            ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM -> {
                val launchMiniProgramResp = resp as? WXLaunchMiniProgram.Resp
                if (launchMiniProgramResp != null) {
                    Log.d(TAG, "wx app auth")
                    val paramData = mutableMapOf<String, String>()
                    // 解析 extMsg 中的 key=value 参数，格式不符的项跳过
                    val params = (launchMiniProgramResp.extMsg ?: "").drop(1).split("&").mapNotNull {
                        val param = it.split("=")
                        if (param.size == 2) {
                            param[0] to param[1]
                        } else {
                            null
                        }
                    }.toMap()
                    // When present, the scene is passed to listeners next to authOpenId on
                    // success.
                    val scene = params["scene"]
                    if (!scene.isNullOrEmpty()) {
                        paramData["scene"] = scene
                    }
                    val code = params["code"]
                    if (!code.isNullOrEmpty()) {
                        WxTokenHelper.fetchTokenByAuthCode(code, object : WxTokenHelper.TokenCallback {
                            override fun onSuccess(data: WXTokenData) {
                                paramData["authOpenId"] = data.openId
                                this@WXAuth.dispatchAuthSuccess(paramData)
                            }

                            override fun onFailure(code: Int, msg: String) {
                                this@WXAuth.dispatchAuthFailed()
                            }
                        })
                    } else {
                        dispatchAuthFailed()
                    }
                } else {
                    Logger.e(TAG, "$resp, can not be cast to SendAuth.Resp")
                    dispatchAuthFailed()
                }
            }
            else -> {
                // Any other response type is treated as a failed authorization.
                Logger.e(TAG, "type = ${resp.type}")
                dispatchAuthFailed()
            }
        }
    }

    //启动授权,根据不同的authType启动不同的授权
    fun startAuth() {
        // Values other than 0, 1 and 2 start nothing.
        when (authType) {
            0 -> {
                //刚启动的authType = 0 会走这个
                val getWxAuthTypeRequest = GetWxAuthTypeRequest(object : WxAuthTypeCallback {
                    override fun onSuccess(type: Int) {
                        authType = type
                        when (type) {
                            1 -> {
                                this@WXAuth.sendAuthToWx()
                            }
                            2 -> {
                                this@WXAuth.launchMiniProgram()
                            }
                        }
                    }

                    // Failure leaves authType at 0, so the next startAuth requests the type again.
                    override fun onFailure() {
                        Log.d("Auth", "request WxAuth config false")
                        this@WXAuth.dispatchAuthFailed()
                    }
                })
                ThreadPlus.submitRunnable(getWxAuthTypeRequest)
            }
            1 -> {
                sendAuthToWx()
            }
            2 -> {
                launchMiniProgram()
            }
        }
    }

    /**
     * Sends an app authorization request. Failure is dispatched only when wxApi is null, because
     * the Boolean result of sendReq is not checked. Security data is reported in both cases.
     */
    private fun sendAuthToWx() {
        Logger.d(TAG, "sendAuthToWX, appId = $appId")
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "pangrowth_sdk_auth"
        wxApi?.sendReq(req) ?: dispatchAuthFailed()
        AlveNixConfigManager.getInstance().reportSecurityData("wx_auth")
    }

    private fun launchMiniProgram() {
        val req = WXLaunchMiniProgram.Req()
        miniProgramConfig?.run {
            req.userName = this.appId
            // Example: path "pages/index" and extra "x" give "pages/index?extra=x" before
            // appendCommonParams adds the shared parameters.
            req.path = AlveNixConfigManager.getInstance().appendCommonParams(
                this.path + "?extra=" + this.extra,
                true
            )
            req.miniprogramType = 0
        }
        // As in sendAuthToWx, failure is dispatched only when wxApi is null. Without a config the
        // request goes out with its default fields.
        wxApi?.sendReq(req) ?: dispatchAuthFailed()
        AlveNixConfigManager.getInstance().reportSecurityData("wx_auth")
    }

    /**
     * Notifies each live callback under the instance lock. A callback whose isDone returns true
     * afterwards is removed through the iterator, and cleared soft references are skipped but left
     * in the map.
     */
    private fun dispatchAuthSuccess(data: Map<String, Any>) {
        Logger.i(TAG, "authSuccess , callback size is " + callbacks.size)
        synchronized(this) {
            val it = callbacks.values.iterator()
            while (it.hasNext()) {
                val callback = it.next().get()
                if (callback != null) {
                    callback.onAuthSuccess(data)
                    if (callback.isDone()) {
                        it.remove()
                    }
                }
            }
        }
    }

    /**
     * Mirrors dispatchAuthSuccess for failures under the same lock, so a callback whose isDone
     * returns false stays registered for the next attempt.
     */
    private fun dispatchAuthFailed() {
        Logger.i(TAG, "authFailed , callback size is " + callbacks.size)
        synchronized(this@WXAuth) {
            val it = callbacks.values.iterator()
            while (it.hasNext()) {
                val callback = it.next().get()
                if (callback != null) {
                    callback.onAuthFailed()
                    if (callback.isDone()) {
                        it.remove()
                    }
                }
            }
        }
    }

    /**
     * Mini program target: appId becomes the request's userName, and path and extra are joined
     * into the launch path.
     */
    data class MiniProgramConfig(val extra: String, val appId: String, val path: String)

    companion object InstanceFactory {
        private const val TAG = "WXAuth"

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: WXAuth? = null

        /**
         * Double-checked locking on the class, together with the volatile field, creates a single
         * instance. Only the application context of the first caller's context is kept, and
         * contexts passed on later calls are ignored.
         */
        @JvmStatic
        fun getOrCreate(context: Context): WXAuth {
            if (instance == null) {
                synchronized(WXAuth::class.java) {
                    if (instance == null) {
                        instance = WXAuth(context.applicationContext)
                    }
                }
            }
            return instance!!
        }

        //application 的 Context
        @SuppressLint("StaticFieldLeak")
        private lateinit var appContext: Context
    }

}
