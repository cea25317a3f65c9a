/*
 * Drives Alipay account binding against the alvenix server. Network requests run on TaskExecutor,
 * and their results are posted back to the main thread through mainHandler. authorize chains the
 * steps: SignRequestTask fetches auth_info, SignCallback hands it to AlipayUtils.requestAuth, and
 * on success requestUserInfo runs UserInfoRequestTask and then stores the returned info in
 * AlipayInfoCache. queryServerAuthInfo is a separate single request that reads an existing binding
 * through AuthInfoQueryTask. Server replies are JSON envelopes with err_no and err_tips, where
 * err_no 0 means success. Local failures use raw codes: -1 for the sign request, -200 for the user
 * info request and -100 for the query.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.alipay.sdk.app.AuthTask
import com.bytedance.ug.sdk.luckycat.api.model.NetResponse
import com.bytedance.ug.sdk.luckycat.api.utils.InnerManager
import com.bytedance.ug.sdk.luckycat.utils.Logger
import org.json.JSONObject

// 支付宝授权sdk的调用
object AlipayAuthManager {

    /**
     * Shared by all the tasks for the host and for running GET and POST requests; it is fetched
     * once, when the object initializes.
     */
    @SuppressLint("StaticFieldLeak")
    private val configManager = AlveNixConfigManager.getInstance()

    @JvmStatic
    fun isAuthTaskAvailable(): Boolean {

        // 判断是否包含 AuthTask 类
        return try {
            // Reading a static member of AuthTask makes the JVM load the Alipay SDK class. If that
            // class is absent at runtime, the result is NoClassDefFoundError, which is an Error
            // rather than an Exception, so the catch takes Throwable and turns it into false.
            AuthTask.d
            true
        } catch (throwable: Throwable) {
            false
        }
    }


    // 启动支付宝授权，并带自动请求服务端获取全部的登录信息
    // 流程：
    // 1. 请求服务端获取sign（授权信息）
    // 2. 拉起支付宝授权
    // 3. 根据授权信息，请求userInfo
    // 4. 将userInfo存储到本地缓存，并通过 AlipayAuthListener 返回
    fun authorize(callback: AlipayAuthListener<AlipayAuthInfo>) {
        // SignCallback wraps the caller's listener and drives the remaining steps once the sign
        // result arrives on the main thread.
        requestSign(SignCallback(callback))
    }

    // 主动请求服务端查询是否已经授权过
    // 流程：
    // 1. 请求服务端，判断是否授权过
    // 2. 通过 serverAuthInfoCallback 返回authInfo
    @JvmStatic
    fun queryServerAuthInfo(serverAuthInfoCallback: AlipayAuthListener<AlipayAuthInfo>) {
        // Example: host + "/alvenix/open/v1/take_cash/alipay_query_account"; the request itself
        // runs off the main thread on TaskExecutor.
        val url: String = "${configManager.host}/alvenix/open/v1${QUERY_ACCOUNT_PATH}"
        Logger.d("AliPay", "requestServerAuthInfo url = $url")
        TaskExecutor.execute(AuthInfoQueryTask(url, serverAuthInfoCallback))
    }

    @JvmStatic
    private fun requestSign(callback: AlipayAuthListener<String>) {
        // The full URL is host + "/alvenix/open/v1" + the path, e.g. host +
        // "/alvenix/open/v1/take_cash/alipay_oauth_info".
        val url: String = "${configManager.host}/alvenix/open/v1${OAUTH_INFO_PATH}"
        Logger.d("AliPay", "request sign url = $url")
        TaskExecutor.execute(SignRequestTask(url, callback))
    }


    /**
     * Called from SignCallback after Alipay authorization reports errCode 0; the bean's userId and
     * authCode become the POST body built in UserInfoRequestTask.
     */
    @JvmStatic
    private fun requestUserInfo(
        bean: AlipayAuthBean,
        callback: AlipayAuthListener<AlipayAuthInfo>
    ) {
        val url: String = "${configManager.host}/alvenix/open/v1${BIND_ACCOUNT_PATH}"
        Logger.d("AliPay", "requestUserInfo url = $url")
        TaskExecutor.execute(UserInfoRequestTask(url, bean, callback))

    }


    /**
     * Runs on a TaskExecutor thread and only parses the reply and decides the outcome; each
     * listener call is wrapped in an inner Runnable and posted to mainHandler, so the listener
     * always runs on the main thread.
     */
    private class SignRequestTask constructor(
        private val url: String,
        private val listener: AlipayAuthListener<String>
    ) : Runnable {
        override fun run() {
            try {
                val response = configManager.executeGetDefault(20480, url)
                // The elvis branch below fires when the content is empty. It also fires when the
                // JSON lacks err_no or err_tips, because jsonObj is then null and this let yields
                // null.
                response.takeIf { it.content.isNotEmpty() }?.let {
                    val content = response.content
                    var jsonObj: JSONObject? = JSONObject(content)
                    // A reply counts as a server envelope only when it has both err_no and
                    // err_tips; otherwise jsonObj is dropped.
                    if (jsonObj?.has("err_no") == false || jsonObj?.has("err_tips") == false)
                        jsonObj = null

                    jsonObj?.let { json ->
                        val errCode: Int = json.optInt("err_no")
                        val errMsg = json.optString("err_tips")
                        var sign: String? = null
                        if (errCode == 0) {
                            json.optJSONObject("data").let { data ->
                                if (data != null) {
                                    sign = data.optString("auth_info")
                                }
                            }
                            // optString returns an empty string for a missing auth_info, so an
                            // absent key and an empty value both end in SignEmptyPost; sign stays
                            // null only when data itself is missing.
                            if (!TextUtils.isEmpty(sign)) {
                                mainHandler.post(SignSuccessPost(sign))
                            } else {
                                mainHandler.post(SignEmptyPost(sign))
                            }
                        } else {
                            // Any non-zero err_no becomes -1 for the listener. The server's code
                            // and text survive only inside the message, e.g. err_no 1001 gives
                            // "errCode = 1001, errMsg = ...".
                            mainHandler.post(SignErrorPost(errCode, errMsg))
                        }

                        Logger.d("AliPay", "alipay auth, request sign, response content is $json")
                    }
                } ?: mainHandler.post(SignContentPost(response)).also {
                    Logger.e(
                        "AliPay",
                        "alipay auth, request sign from server failed, response content is ${response.content}"
                    )
                }
            } catch (e: Exception) {
                // Catches, for example, the JSONException thrown when the body is not valid JSON;
                // the listener receives -1 with the exception message.
                mainHandler.post(SignExceptionPost(e))
                Logger.i("AliPay", "alipay requestSign: error: ${e.message}")
            }

        }

        private inner class SignSuccessPost(private val sign: String?) : Runnable {
            override fun run() {
                // sign!! holds because this Runnable is posted only after the TextUtils.isEmpty
                // check passes. errCode 0 is what tells SignCallback to continue.
                listener.onResult(sign!!, 0, null)
            }
        }

        private inner class SignEmptyPost(private val sign: String?) : Runnable {
            override fun run() {
                listener.onResult(
                    null,
                    -1,
                    "sign = $sign"
                )
            }
        }

        private inner class SignErrorPost(private val errCode: Int, private val errMsg: String?) :
            Runnable {
            override fun run() {
                listener.onResult(
                    null,
                    -1,
                    "errCode = $errCode, errMsg = $errMsg"
                )
            }
        }

        /**
         * Used for an empty body or for a body without both envelope keys; the raw content is
         * echoed into the message.
         */
        private inner class SignContentPost(private val response: NetResponse) : Runnable {
            override fun run() {
                listener.onResult(
                    null,
                    -1,
                    "content = ${response.content}"
                )
            }
        }

        private inner class SignExceptionPost(private val e: Exception) : Runnable {
            override fun run() {
                listener.onResult(
                    null,
                    -1,
                    "request sign error, throw exception, msg = ${e.message}"
                )
            }

        }
    }

    /**
     * Bridges the sign step to the rest of the flow on the main thread. Any non-zero code and its
     * message, from the sign request, requestAuth or requestUserInfo, reach the outer callback
     * unchanged with a null value.
     */
    private class SignCallback : AlipayAuthListener<String> {

        private val callback: AlipayAuthListener<AlipayAuthInfo>

        constructor(callback: AlipayAuthListener<AlipayAuthInfo>) {
            this.callback = callback
        }

        override fun onResult(t: String?, errCode: Int, errMsg: String?) {
            Logger.d(
                "AliPay",
                ":request alipay auth, request sign, value = $t, errCode = $errCode, errMsg =$errMsg"
            )
            if (errCode != 0) {
                callback.onResult(null, errCode, errMsg)
                Logger.d("AliPay", ": requestSign failed, errCode = $errCode, errMsg = $errMsg")
            } else {
                // On errCode 0 from SignRequestTask, t is the non-empty auth_info string.
                AlipayUtils.requestAuth(t, object : AlipayAuthListener<AlipayAuthBean> {
                    override fun onResult(bean: AlipayAuthBean?, errCode: Int, errMsg: String?) {
                        Logger.d(
                            "AliPay",
                            ":requestAlipayAuth, errCode = $errCode, errMsg = $errMsg"
                        )
                        if (errCode != 0) {
                            callback.onResult(null, errCode, errMsg)
                            Logger.d(
                                "AliPay",
                                ": alipay auth failed, errCode = $errCode, errMsg = $errMsg"
                            )
                        } else {
                            Logger.d("AliPay", ": alipay authSuccess, userId = ${bean?.userId}")
                            // bean!! assumes that requestAuth supplies a bean whenever it reports
                            // errCode 0.
                            requestUserInfo(bean!!, object : AlipayAuthListener<AlipayAuthInfo> {
                                override fun onResult(
                                    info: AlipayAuthInfo?,
                                    errCode: Int,
                                    errMsg: String?
                                ) {
                                    if (errCode != 0) {
                                        callback.onResult(null, errCode, errMsg)
                                        Logger.d("AliPay", ": requestUserInfo failed.")
                                    } else {
                                        // The caller is notified before saveAlipayInfo runs, so
                                        // anything it reads from AlipayInfoCache synchronously
                                        // inside onResult still sees the previous values.
                                        callback.onResult(info, errCode, errMsg)

                                        // 将 AlipayAuthInfo 存储到本地缓存
                                        val context = InnerManager.getContext()
                                        // info!! matches UserInfoSuccessPost, the only place in
                                        // this file where the user info request reports code 0,
                                        // and it always passes a non-null AlipayAuthInfo.
                                        val cache = AlipayInfoCache.getInstance(context)
                                        cache.saveAlipayInfo(
                                            info!!.userId,
                                            info.nickName,
                                            info.mobile,
                                            info.timestamp
                                        )

                                        Logger.d(
                                            "AliPay",
                                            ": requestUserInfo success, userId = ${info.userId}"
                                        )
                                    }
                                }
                            })
                        }
                    }

                })
            }
        }
    }

    /**
     * Posts the Alipay UID and auth code to the bind endpoint and maps the reply's data to an
     * AlipayAuthInfo. Every failure is reported as -200, whether the server rejected the request
     * or the local code hit an error.
     */
    private class UserInfoRequestTask(
        private val url: String,
        private val bean: AlipayAuthBean,
        private val listener: AlipayAuthListener<AlipayAuthInfo>
    ) : Runnable {
        override fun run() {
            try {
                val responsePost = configManager.executePostDefault(
                    20480,
                    url,
                    JSONObject().also {
                        it.put("alipay_UID", bean.userId)
                        it.put("auth_code", bean.authCode)
                    })

                // As with the sign request, an empty body or a reply missing err_no or err_tips
                // falls through to the elvis branch and reports "get user info failed.".
                responsePost.takeIf { it.content.isNotEmpty() }?.let {
                    val content = responsePost.content
                    var jsonObj: JSONObject? = JSONObject(content)
                    if (jsonObj?.has("err_no") == false || jsonObj?.has("err_tips") == false)
                        jsonObj = null
                    jsonObj?.let { json ->
                        val errCode: Int = json.optInt("err_no")
                        val errMsg: String? = json.optString("err_tips")

                        Logger.d("AliPay", "alipay requestUserInfo: errCode = $errCode")

                        if (errCode == 0) {
                            val data = json.optJSONObject("data")
                            var userId: String? = null
                            var nickName: String? = null
                            var timestamp: String? = null

                            if (data != null) {
                                // account_id_mask becomes the AlipayAuthInfo userId and
                                // expire_date becomes its timestamp; missing keys read as empty
                                // strings.
                                userId = data.optString("account_id_mask")
                                nickName = data.optString("nick_name")
                                timestamp = data.optString("expire_date")
                            }

                            Logger.d(
                                "AliPay",
                                "alipay requestUserInfo: data = $data, userId = $userId," +
                                        " nickName = $nickName, timestamp = $timestamp"
                            )

                            // Success needs a non-empty account_id_mask. errCode 0 with missing
                            // data or an empty mask still fails, with -200 and a null message.
                            if (!userId.isNullOrEmpty()) {
                                mainHandler.post(UserInfoSuccessPost(userId!!, nickName, timestamp))
                                Logger.d("AliPay", "alipay requestUserInfo, callback success.")
                            } else {
                                mainHandler.post(Runnable {
                                    listener.onResult(
                                        null,
                                        -200,
                                        null
                                    )
                                })

                                Logger.d("AliPay", "alipay requestUserInfo, callback failed.")
                            }
                        } else {
                            mainHandler.post(Runnable {
                                listener.onResult(
                                    null,
                                    -200,
                                    "errCode = $errCode, errMsg = $errMsg"
                                )
                            })
                        }
                    }
                } ?: mainHandler.post(Runnable {
                    listener.onResult(
                        null,
                        -200,
                        "get user info failed."
                    )
                })
                // Reached on every path that does not throw, including the failure branches.
                Logger.d(
                    "AliPay",
                    "alipay requestUserInfo, content = ${responsePost.content}"
                )
            } catch (e: Exception) {
                // The exception message goes only to the log; the listener gets -200 with a fixed
                // text.
                mainHandler.post(Runnable {
                    listener.onResult(
                        null,
                        -200,
                        "get user info failed, occurred error"
                    )
                })

                Logger.d("AliPay", "alipay requestUserInfo, exception = ${e.message}")
            }
        }

        /**
         * Builds the result on the main thread and reports SUCCESS_CODE (0), which is the value
         * SignCallback's errCode check expects.
         */
        private inner class UserInfoSuccessPost(
            private val userId: String,
            private val nickName: String?,
            private val timestamp: String?
        ) : Runnable {
            override fun run() {
                listener.onResult(AlipayAuthInfo(userId).also {
                    it.nickName = nickName
                    it.timestamp = timestamp
                }, AlipayErrorCodes.SUCCESS_CODE, null)
            }

        }
    }

    private const val QUERY_ACCOUNT_PATH = "/take_cash/alipay_query_account"
    private const val OAUTH_INFO_PATH = "/take_cash/alipay_oauth_info"
    private const val BIND_ACCOUNT_PATH = "/take_cash/bind_alipay_oauth_account"
    private const val AUTH_TASK_CLASS_NAME = "com.alipay.sdk.app.AuthTask"
    /**
     * Bound to the main Looper, so the Runnables posted by the tasks run on the UI thread in
     * posting order.
     */
    private val mainHandler = Handler(Looper.getMainLooper())


    /**
     * Reads an existing binding. Every failure is reported as -100, and success returns the info
     * with SUCCESS_CODE and a summary message.
     */
    private class AuthInfoQueryTask constructor(
        private val url: String,
        private val listener: AlipayAuthListener<AlipayAuthInfo>

    ) : Runnable {
        override fun run() {
            try {
                val response = configManager.executeGetDefault(20480, url)
                response.takeIf { it.content.isNotEmpty() }?.let {
                    val jsonObj: JSONObject? =
                        JSONObject(response.content).takeIf {
                            it.has("err_no") && it.has("err_tips")
                        }

                    jsonObj?.let { json ->
                        val errCode: Int = json.optInt("err_no")
                        val errMsg: String? = json.optString("err_tips")

                        if (errCode != 0) {
                            mainHandler.post(AuthInfoErrorPost(errCode, errMsg))
                            Logger.d(
                                "AliPay",
                                "query server alipay auth info failed, errCode  = $errCode, errMsg = $errMsg "
                            )

                            // let is inline, so this return leaves run() entirely and the data
                            // parsing is skipped.
                            return
                        }

                        var accountIdMask: String? = null
                        var nickName: String? = null
                        var timestamp: String? = null

                        // The let lambda ends in an assignment and yields Unit, so the elvis
                        // branch runs only when data is missing; its return again exits run().
                        json.optJSONObject("data")?.let {
                            accountIdMask = it.optString("account_id_mask")
                            nickName = it.optString("nick_name")
                            timestamp = it.optString("expire_date")
                        } ?: mainHandler.post(Runnable {
                            listener.onResult(
                                null,
                                -100,
                                "query server alipay auth info, response data is null"
                            )
                        }).also {
                            Logger.d(
                                "AliPay",
                                "query server alipay auth info failed, json object =  $json"
                            )
                            return
                        }

                        // 根据 accountIdMask、nickName、timestamp 构造授权信息
                        val alipayAuthInfo = if (accountIdMask.isNullOrEmpty()) null
                        else AlipayAuthInfo(accountIdMask!!).also {
                            it.timestamp = timestamp
                            it.nickName = nickName
                        }

                        val msg = "accountIdMask = $accountIdMask, " +
                                "nickName = $nickName, timestamp = $timestamp"
                        Logger.d("AliPay", msg)

                        if (alipayAuthInfo == null) {
                            mainHandler.post(Runnable {
                                listener.onResult(
                                    null,
                                    -100,
                                    null
                                )
                            })

                        } else {
                            mainHandler.post(AuthInfoSuccessPost(alipayAuthInfo, msg))
                        }
                    }
                } ?: mainHandler.post(AuthInfoContentPost(response)).also {
                    Logger.e(
                        "AliPay",
                        "query server alipay auth info failed, response content is ${response.content}"
                    )
                }
            } catch (e: Exception) {
                // The listener message is the exception's own message, which can be null.
                mainHandler.post(AuthInfoExceptionPost(e))
                Logger.e(
                    "AliPay",
                    "query server alipay auth info failed, throw exception, msg = ${e.message}"
                )
            }

        }

        private inner class AuthInfoSuccessPost(
            private val info: AlipayAuthInfo?,
            private val msg: String
        ) : Runnable {
            override fun run() {
                listener.onResult(info, AlipayErrorCodes.SUCCESS_CODE, msg)
            }

        }

        private inner class AuthInfoErrorPost(private val errCode: Int, private val errMsg: String?) :
            Runnable {
            override fun run() {
                listener.onResult(
                    null,
                    -100,
                    "query server alipay auth info failed, errCode  = $errCode, errMsg = $errMsg"
                )
            }
        }

        private inner class AuthInfoContentPost(private val response: NetResponse) : Runnable {
            override fun run() {
                listener.onResult(
                    null,
                    -100,
                    "content = ${response.content}"
                )
            }
        }

        private inner class AuthInfoExceptionPost(private val e: Exception) : Runnable {
            override fun run() {
                listener.onResult(
                    null,
                    -100,
                    e.message
                )
            }
        }
    }

}
