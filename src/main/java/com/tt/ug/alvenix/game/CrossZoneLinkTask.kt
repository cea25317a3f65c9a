/*
 * checkReward gives checkTaskStatus the schema to hand out for a task, and goReward serves that
 * schema: it checks the key, then either opens the task's page or claims the reward, depending on
 * isFinish.
 */
package com.tt.ug.alvenix.game

import android.content.Context
import com.bytedance.ug.sdk.luckycat.api.callback.ICheckRewardCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback
import com.tt.ug.le.game.AlveNixConfigManager
import org.json.JSONObject

/**
 * Tasks that send the user to another app's page (intent://crosszone_zlink?task_key=..&task_url=..&completed=..):
 * until the visit is done the task's page is opened; once it is, the reward is got through the
 * task-done route.
 */
object CrossZoneLinkTask {
    fun checkReward(taskKey: String, callback: ICheckRewardCallback) {
        // task_url goes through Uri.encode so that its own ?, & and = stay inside the one query
        // parameter instead of splitting the schema.
        checkTaskStatus(taskKey, callback) { task ->
            "intent://crosszone_zlink?task_key=$taskKey&task_url=" + android.net.Uri.encode(task.optString("task_url"))
        }
    }

    fun goReward(context: Context, taskKey: String?, taskUrl: String?, isFinish: Boolean, callback: IGoRewardCallback) {
        if (taskKey.isNullOrEmpty()) {
            callback.onFail(90031, "input_params_empty")
            return
        }
        if (!isFinish) {
            // A missing task_url, or one that openSchema rejects, also fails with 90031.
            if (taskUrl.isNullOrEmpty() || !AlveNixConfigManager.getInstance().openSchema(context, taskUrl)) {
                callback.onFail(90031, "task_url cannot be opened")
            } else {
                // Success here only means the page opened, so there is no reward data or expose
                // view to pass.
                callback.onSuccess(null, null)
            }
            return
        }
        AlveNixManager.getInstance().getReward(taskKey, JSONObject(), object : IGetRewardCallback {
            override fun onSuccess(data: JSONObject) {
                callback.onSuccess(data, null)
            }

            override fun onFailed(errCode: Int, errMsg: String) {
                callback.onFail(errCode, errMsg)
            }
        })
    }
}
