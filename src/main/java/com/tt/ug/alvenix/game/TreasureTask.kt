package com.tt.ug.alvenix.game

import android.content.Context
import com.bytedance.ug.sdk.luckycat.api.callback.ICheckRewardCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback
import org.json.JSONObject

/**
 * The treasure-box task: its state from the server, and opening the box (intent://get_reward?task_key=treasure)
 * gets its reward through the task-done route, credited once by the server.
 */
object TreasureTask {
    private const val TASK_KEY = "treasure"

    fun checkReward(taskKey: String, callback: ICheckRewardCallback) {
        checkTaskStatus(taskKey, callback) { "intent://get_reward?task_key=$TASK_KEY" }
    }

    fun goReward(context: Context, schema: String, callback: IGoRewardCallback) {
        AlveNixManager.getInstance().getReward(TASK_KEY, JSONObject(), object : IGetRewardCallback {
            override fun onSuccess(data: JSONObject) {
                callback.onSuccess(data, null)
            }

            override fun onFailed(errCode: Int, errMsg: String) {
                callback.onFail(errCode, errMsg)
            }
        })
    }
}
