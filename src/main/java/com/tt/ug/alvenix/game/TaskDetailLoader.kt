/*
 * Posts the task key to the task detail endpoint on TaskExecutor and hands the parsed data object
 * back through callbacks posted to the main looper. Only a reply with both err_no and err_tips
 * reaches the callback; empty, unparsable or unwrapped replies return with no call at all.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.os.Handler
import android.os.Looper
import org.json.JSONException
import org.json.JSONObject

/**
 * 拉取 /alvenix/open/v1/task/detail 获取任务详情数据。
 */
object TaskDetailLoader {

    private const val TASK_DETAIL_PATH = "/alvenix/open/v1/task/detail"

    private var mainHandler: Handler = Handler(Looper.getMainLooper())

    fun fetchTaskDetail(taskKey: String, callback: TaskDetailCallback) {
        TaskExecutor.execute(TaskDetailRequest(taskKey, callback))
    }

    private class TaskDetailRequest(
        private val taskKey: String,
        private val callback: TaskDetailCallback,
    ) : Runnable {
        override fun run() {
            val requestBody = JSONObject()
            requestBody.put("task_key", taskKey)
            val netResponse = AlveNixConfigManager.getInstance()
                .executePostDefault(20480, AlveNixConfigManager.getInstance().getHost() + TASK_DETAIL_PATH, requestBody)
            // A null or empty response returns quietly, so the caller gets neither onSuccess nor
            // onError.
            if (netResponse == null || netResponse.content.length <= 0) {
                return
            }
            val body = try {
                JSONObject(netResponse.content)
            } catch (e: JSONException) {
                return
            }
            // err_no 0 with a data object calls onSuccess, and 0 without data gives onError(90002,
            // "data_empty"). Any other err_no is passed on with err_tips; for example, err_no 4
            // yields onError(4, err_tips).
            val wrapper = if (body.has("err_no") && body.has("err_tips")) body else null
            if (wrapper != null) {
                if (wrapper.optInt("err_no") == 0) {
                    val data = wrapper.optJSONObject("data")
                    if (data != null) {
                        mainHandler.post { callback.onSuccess(data) }
                    } else {
                        mainHandler.post { callback.onError(90002, "data_empty") }
                    }
                } else {
                    mainHandler.post { callback.onError(wrapper.optInt("err_no"), wrapper.optString("err_tips")) }
                }
            }
        }
    }
}
