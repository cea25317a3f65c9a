/*
 * Each call runs one job on TaskExecutor. The URL is the task-done base plus the task key, with
 * the request's URL params added when present. The body is the reward ext, or an empty object.
 * Exactly one callback is posted to the main looper per call: onSuccess with the parsed data when
 * the error code is 0, otherwise onFail. onError is never called from here.
 */
package com.tt.ug.alvenix.game

import android.os.Handler
import android.os.Looper
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.bytedance.ug.sdk.luckycat.utils.ResponseUtils
import com.bytedance.ug.sdk.luckycat.utils.UrlUtils
import com.tt.ug.le.game.AlveNixConfigManager
import org.json.JSONObject

/**
 * Sends a task's get-reward request (the task-done endpoint with the task key) off the main
 * thread and hands the answer's data to the parser; the callback runs on the main thread.
 */
object RequestManager {
    private const val TAG = "RequestManager"
    private val mainHandler = Handler(Looper.getMainLooper())

    fun <T> request(request: GetRewardRequest, parser: JsonParser2<T>, callback: ResponseCallback<T>) {
        TaskExecutor.execute {
            // 90002 and an empty message stand for an empty response or a thrown error; a parsed
            // answer replaces both with the server's code and message.
            var code = 90002
            var message = ""
            try {
                val url = AlveNixConfigManager.getInstance().taskDoneUrl + request.taskKey
                val response = AlveNixConfigManager.getInstance().executePostDefault(
                    20480,
                    if (request.urlParams == null) url else UrlUtils.appendParams(url, request.urlParams),
                    request.rewardExt ?: JSONObject()
                )
                val content = response?.content
                if (!content.isNullOrEmpty()) {
                    val json = JSONObject(content)
                    code = ResponseUtils.getIntErrorCode(json)
                    message = ResponseUtils.getMessage(json)
                    if (code == 0) {
                        // A missing data object is parsed as an empty one. A parser that throws
                        // lands in the catch, and onFail then reports the code already read, which
                        // is 0.
                        val result = parser.parse(json.optJSONObject("data") ?: JSONObject())
                        mainHandler.post { callback.onSuccess(result) }
                        return@execute
                    }
                }
            } catch (t: Throwable) {
                Logger.d(TAG, "request ${request.taskKey} failed", t)
            }
            // Copied into vals so the posted lambda captures the final values.
            val failCode = code
            val failMessage = message
            mainHandler.post { callback.onFail(failCode, failMessage) }
        }
    }
}
