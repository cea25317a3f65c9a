package com.tt.ug.alvenix.game

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.alipay.sdk.app.AuthTask
import com.bytedance.ug.sdk.luckycat.utils.ActivityStackUtils
import com.bytedance.ug.sdk.luckycat.utils.thread.ThreadPlus

/**
 * Alipay's side of the withdraw auth: whether Alipay is installed, its download page, and the auth itself
 * through Alipay's AuthTask with the signed auth info from the server.
 */
object AlipayUtils {
    private const val ALIPAY_PACKAGE = "com.eg.android.AlipayGphone"
    private const val DOWNLOAD_URL = "market://details?id=$ALIPAY_PACKAGE"
    private const val RESULT_SUCCESS = "9000"
    private const val AUTH_SUCCESS = "200"

    fun isAlipayInstalled(context: Context?): Boolean {
        if (context == null) return false
        return try {
            context.packageManager.getPackageInfo(ALIPAY_PACKAGE, 0)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun gotoDownloadPage(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(DOWNLOAD_URL))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Runs the auth on a worker thread and answers on the main thread: the auth code and user id on success,
     * else the error code for what went wrong.
     */
    fun requestAuth(authInfo: String?, listener: AlipayAuthListener<AlipayAuthBean>) {
        val main = Handler(Looper.getMainLooper())
        val activity = ActivityStackUtils.getTopActivity()
        if (activity == null) {
            main.post { listener.onResult(null, AlipayErrorCodes.NO_TOP_ACTIVITY_CODE, AlipayErrorCodes.NO_TOP_ACTIVITY_MSG) }
            return
        }
        ThreadPlus.submitRunnable {
            val result = AuthTask(activity).authV2(authInfo, true)
            if (result == null) {
                main.post { listener.onResult(null, AlipayErrorCodes.NULL_RESULT_CODE, AlipayErrorCodes.NULL_RESULT_MSG) }
                return@submitRunnable
            }
            val fields = parseResult(result["result"])
            val authCode = fields["auth_code"]
            val userId = fields["user_id"]
            if (result["resultStatus"] != RESULT_SUCCESS || fields["result_code"] != AUTH_SUCCESS) {
                main.post {
                    listener.onResult(null, AlipayErrorCodes.USER_AUTH_FAIL_CODE,
                        "${AlipayErrorCodes.USER_AUTH_FAIL_MSG}, resultStatus = ${result["resultStatus"]}")
                }
            } else if (authCode.isNullOrEmpty() || userId == null) {
                main.post { listener.onResult(null, AlipayErrorCodes.AUTH_CODE_NULL_CODE, AlipayErrorCodes.AUTH_CODE_NULL_MSG) }
            } else {
                main.post { listener.onResult(AlipayAuthBean(authCode, userId), AlipayErrorCodes.SUCCESS_CODE, null) }
            }
        }
    }

    /** Alipay's result string: key=value pairs joined by "&". */
    private fun parseResult(result: String?): Map<String, String> {
        if (result.isNullOrEmpty()) return emptyMap()
        return result.split("&").mapNotNull {
            val i = it.indexOf('=')
            if (i <= 0) null else it.substring(0, i) to it.substring(i + 1)
        }.toMap()
    }
}
