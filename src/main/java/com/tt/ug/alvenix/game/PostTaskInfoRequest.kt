package com.tt.ug.alvenix.game

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.bytedance.ug.sdk.luckycat.api.callback.ITaskInfoCallback
import com.tt.ug.le.game.AlveNixConfigManager
import org.json.JSONObject

/**
 * Asks the growth server's task_info for one task (its task_key in the body) and hands the ad rit
 * of its answer ("ad_rit" in data) to the callback on the main thread; an empty answer, an err_no
 * other than 0, no rit or any throwable goes to onFailed.
 */
class PostTaskInfoRequest(
    private val taskKey: String,
    private val callback: ITaskInfoCallback
) : Runnable {

    override fun run() {
        val handler = Handler(Looper.getMainLooper())
        var code = -1
        var msg: String
        try {
            val body = JSONObject().put("task_key", taskKey)
            val response = AlveNixConfigManager.getInstance()
                .executePostDefault(TIMEOUT, AlveNixConfigManager.getInstance().taskInfoUrl, body)
            val content = response?.content
            if (TextUtils.isEmpty(content)) {
                msg = "response_empty"
            } else {
                val json = JSONObject(content)
                code = json.optInt("err_no")
                msg = json.optString("err_tips")
                val rit = json.optJSONObject("data")?.optString("ad_rit") ?: ""
                if (code == 0 && !TextUtils.isEmpty(rit)) {
                    handler.post { callback.onSuccess(rit) }
                    return
                }
                if (code == 0) {
                    code = -1
                    msg = "ad_rit empty"
                }
            }
        } catch (t: Throwable) {
            msg = t.message.toString()
        }
        val failCode = code
        val failMsg = msg
        handler.post { callback.onFailed(failCode, failMsg) }
    }

    companion object {
        private const val TIMEOUT = 20480
    }
}
