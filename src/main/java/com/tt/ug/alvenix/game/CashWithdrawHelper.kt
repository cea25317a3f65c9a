/*
 * Submits cash withdrawal requests for two payment channels and reports the outcome through
 * WithdrawCallback. Each public method builds a JSON request body and hands a Runnable to
 * TaskExecutor. That Runnable posts to the take-cash path on the configured host, with the
 * caller's URL parameters appended, and parses the reply. It then posts a small result Runnable to
 * the main-thread handler, so callbacks run on the main looper. The two channels differ in the
 * request body and in which response keys carry the error code and message.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.os.Handler
import android.os.Looper
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.bytedance.ug.sdk.luckycat.utils.ResponseUtils
import com.bytedance.ug.sdk.luckycat.utils.UrlUtils
import org.json.JSONObject

object CashWithdrawHelper {

    /**
     * A reply without a usable record id is reported through onFailure, even when the server's
     * code is 0.
     */
    interface WithdrawCallback{
        fun onSuccess(recordId: String)
        fun onFailure(errNo: Int, errMsg: String)
    }

    /**
     * Both channels share this handler, so every callback in this object is posted to the main
     * looper and never run on the TaskExecutor thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun withdrawAlipayCash(
            cashAmount: Int, cashTaskKey: String, alipayUserId: String, urlParams: Map<String, String>,
            callback: WithdrawCallback) {
        // The caller's user id is sent as account_name, and cash_amount is passed through exactly
        // as given, with no conversion here.
        val params = JSONObject().apply {
            put("take_cash_type", 3)
            put("cash_amount", cashAmount)
            put("task_key", cashTaskKey)
            put("account_name", alipayUserId)
        }
        TaskExecutor.execute(AlipayWithdrawTask(urlParams, params, callback))
    }

    private class AlipayWithdrawTask(private val urlParams: Map<String, String>, private val params: JSONObject,
                                     private val callback: WithdrawCallback) : Runnable {
        override fun run() {
            // The URL is the host plus TAKE_CASH_PATH with urlParams appended as query parameters,
            // and params becomes the request body.
            AlveNixConfigManager.getInstance().executePostDefault(20480,
                    UrlUtils.appendParams(AlveNixConfigManager.getInstance().host + TAKE_CASH_PATH, urlParams),
                    params)?.let {
                // A null result, an empty or non-JSON body, or a body missing err_no or err_tips
                // ends here without invoking the callback.
                if (it.content.isNotEmpty()) {
                    // runCatching turns a parse exception from a malformed body into null, so the
                    // worker thread returns quietly instead of throwing.
                    val json = runCatching { JSONObject(it.content) }.getOrNull() ?: return@let
                    if (json.has("err_no") && json.has("err_tips")) {
                        val errNo = json.optInt("err_no")
                        val errMsg = json.optString("err_tips")
                        // optString yields an empty string when the key is absent, so a data
                        // object without take_cash_record_id takes the null-record branch, just
                        // like a missing data object.
                        val recordId = json.optJSONObject("data")?.optString("take_cash_record_id")
                        // Example: {err_no:0, err_tips:ok, data:{take_cash_record_id:r1}} posts
                        // onSuccess(r1). {err_no:0, err_tips:ok, data:{}} posts onFailure(-1,
                        // UNKNOWN_ERROR_MSG). {err_no:1001, err_tips:x} posts onFailure(1001, x).
                        if (errNo == 0) {
                            if (recordId.isNullOrEmpty()) {
                                mainHandler.post(AlipayNullRecordTask(errNo, errMsg, this))
                            } else {
                                mainHandler.post(AlipaySuccessTask(recordId, this))
                            }
                        } else {
                            mainHandler.post(AlipayFailureTask(errNo, errMsg, this))
                        }
                    }
                }
            }
        }

        class AlipaySuccessTask(val recordId: String, val task: AlipayWithdrawTask) : Runnable {
            override fun run() {
                task.callback.onSuccess(recordId)
                Logger.d("AliPay", "withdraw by alipay success.")
            }
        }

        class AlipayFailureTask(val errNo: Int, val errMsg: String, val task: AlipayWithdrawTask) : Runnable {
            override fun run() {
                task.callback.onFailure(errNo, errMsg)
                Logger.d("AliPay", "withdraw by alipay failed, errNo = $errNo, errMsg = $errMsg")
            }
        }

        /**
         * Reports the fixed DEFAULT_ERROR_CODE and UNKNOWN_ERROR_MSG to the caller; the server's
         * own errNo and errMsg reach only the log.
         */
        class AlipayNullRecordTask(val errNo: Int, val errMsg: String, val task: AlipayWithdrawTask) : Runnable {
            override fun run() {
                task.callback.onFailure(DEFAULT_ERROR_CODE, UNKNOWN_ERROR_MSG)
                Logger.d("AliPay", "withdraw by alipay failed, take_cash_record_id is null, errNo = $errNo, errMsg = $errMsg")
            }
        }
    }



    @JvmStatic
    fun withdrawWeixinCash(cashAmount: Int, cashTaskKey: String, openId: String, accessToken: String,
                           urlParams: Map<String, String>, callback: WithdrawCallback) {
        // Unlike the Alipay body, the account is sent as a nested weixin_access_info object that
        // holds the openid and the access token.
        val params = JSONObject().apply {
            put("take_cash_type", 14)
            put("cash_amount", cashAmount)
            put("task_key", cashTaskKey)
            put("weixin_access_info", JSONObject().apply {
                put("openid", openId)
                put("access_token", accessToken)
            })
        }
        TaskExecutor.execute(WeixinWithdrawTask(urlParams, params, callback))
    }

    private class WeixinWithdrawTask(private val urlParams: Map<String, String>, private val params: JSONObject,
                                     private val callback: WithdrawCallback) : Runnable {
        override fun run() {
            AlveNixConfigManager.getInstance().executePostDefault(20480,
                    UrlUtils.appendParams(AlveNixConfigManager.getInstance().host + TAKE_CASH_PATH, urlParams),
                    params)?.let {
                if (it.content.isNotEmpty()) {
                    val json = runCatching { JSONObject(it.content) }.getOrNull() ?: return@let
                    // This channel reads the error through ResponseUtils from code and message
                    // instead of err_no and err_tips, and a reply lacking either key invokes no
                    // callback.
                    if (json.has("code") && json.has("message")) {
                        val errNo = ResponseUtils.getIntErrorCode(json)
                        val errMsg = ResponseUtils.getMessage(json)
                        val recordId = json.optJSONObject("data")?.optString("take_cash_record_id")
                        if (errNo == 0) {
                            if (recordId.isNullOrEmpty()) {
                                // Same outcome as AlipayNullRecordTask, but posted as a lambda and
                                // without a log line.
                                mainHandler.post { callback.onFailure(DEFAULT_ERROR_CODE, UNKNOWN_ERROR_MSG) }
                            } else {
                                mainHandler.post(WeixinSuccessTask(recordId, this))
                            }
                        } else {
                            mainHandler.post(WeixinFailureTask(errNo, errMsg, this))
                        }
                    }
                }
            }
        }

        class WeixinSuccessTask(val recordId: String, val task: WeixinWithdrawTask) : Runnable {
            override fun run() {
                task.callback.onSuccess(recordId)
            }
        }

        class WeixinFailureTask(val errCode: Int, val errMsg: String, val task: WeixinWithdrawTask) : Runnable {
            override fun run() {
                task.callback.onFailure(errCode, errMsg)
            }
        }
    }

    /**
     * Reported when the server returns code 0 but no take_cash_record_id.
     */
    private const val DEFAULT_ERROR_CODE = -1
    private const val UNKNOWN_ERROR_MSG = "未知错误"
    private const val TAKE_CASH_PATH = "/reward/customer/take_cash/take_cash"
}
