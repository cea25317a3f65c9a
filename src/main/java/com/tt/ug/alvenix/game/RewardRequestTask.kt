package com.tt.ug.alvenix.game

import android.os.Handler
import android.os.Looper
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardCallback
import com.bytedance.ug.sdk.luckycat.api.model.TaskReward
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.bytedance.ug.sdk.luckycat.utils.ResponseUtils
import com.tt.ug.le.game.AlveNixConfigManager
import org.json.JSONObject

/**
 * Gets a task's reward: posts [params] to the growth server's task-done route for [taskKey] (with the
 * common params when [isNeedCommonParams], and the given [headers]). The server credits a task once; on
 * success the task-reward listeners hear of the reward (the answer's "reward": its type and
 * amount, as RedDoneApi reads them) and then the callback gets the answer's data; else the callback gets the server's code
 * and message. Both on the main thread.
 */
open class RewardRequestTask(
    private val taskKey: String,
    private val params: JSONObject?,
    private val isNeedCommonParams: Boolean,
    private val headers: Map<String, String>?,
    private val callback: IGetRewardCallback?
) : Runnable {

    override fun run() {
        var code = 90002
        var message = "data_empty"
        var data: JSONObject? = null
        try {
            val config = AlveNixConfigManager.getInstance()
            var url = config.taskDoneUrl + taskKey
            if (isNeedCommonParams) {
                url = config.appendCommonParams(url, true)
            }
            val response = config.executePost(20480, url, params ?: JSONObject(), headers)
            val content = response?.content
            if (!content.isNullOrEmpty()) {
                val json = JSONObject(content)
                code = ResponseUtils.getIntErrorCode(json)
                message = ResponseUtils.getMessage(json)
                if (code == 0) {
                    data = json.optJSONObject("data") ?: JSONObject()
                }
            }
        } catch (t: Throwable) {
            Logger.d(TAG, "get reward of $taskKey failed", t)
            code = 90003
            message = t.toString()
        }
        val result = data
        val failCode = code
        val failMessage = message
        Handler(Looper.getMainLooper()).post {
            if (result != null) {
                val reward = result.optJSONObject("reward")
                if (reward != null) {
                    AlveNixManager.getInstance().notifyTaskReward(
                        TaskReward(taskKey, reward.optString("type"), reward.optInt("amount"))
                    )
                }
                callback?.onSuccess(result)
            } else {
                callback?.onFailed(failCode, failMessage)
            }
        }
    }

    private companion object {
        const val TAG = "RewardRequestTask"
    }
}
