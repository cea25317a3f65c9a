package com.tt.ug.alvenix.game

import com.bytedance.ug.sdk.luckycat.api.callback.ICheckRewardCallback
import com.bytedance.ug.sdk.luckycat.api.model.CheckRewardResult
import org.json.JSONObject

/**
 * The check the task classes (MealTask, TreasureTask, CrossZoneLinkTask, the reward video) share: asks
 * the growth server's task detail for the task and answers with its state (0 while the reward can be
 * got, 1 once it is credited), the schema that gets it (made by [schemaOf] from the task's data) and
 * that data. A task the server does not list is reported as an error.
 */
fun checkTaskStatus(taskKey: String, callback: ICheckRewardCallback, schemaOf: (JSONObject) -> String) {
    TaskDetailLoader.fetchTaskDetail(taskKey, object : TaskDetailCallback {
        override fun onSuccess(data: JSONObject) {
            val tasks = data.optJSONArray("tasks")
            for (i in 0 until (tasks?.length() ?: 0)) {
                val task = tasks!!.optJSONObject(i) ?: continue
                if (task.optString("task_key") == taskKey) {
                    val status = if (task.optBoolean("completed")) 1 else 0
                    callback.onSuccess(CheckRewardResult(taskKey, status, schemaOf(task), task))
                    return
                }
            }
            callback.onFail(90002, "data_empty")
        }

        override fun onError(code: Int, msg: String) {
            callback.onFail(code, msg)
        }
    })
}
