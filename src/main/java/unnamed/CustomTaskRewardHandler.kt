/*
 * Forwards a task reward reported by the page under "alvenixCustomTaskRewardCallback" to
 * AlveNixManager.notifyTaskReward. It reads task_key, reward_type and reward_amount from the
 * "data" map and builds a TaskReward only when both strings are non-empty.
 */
package unnamed

import bridge.ServiceProvider.JsbCallback
import bridge.BridgeParams
import bridge.BridgeType
import com.bytedance.ug.sdk.luckycat.api.model.TaskReward
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.tt.ug.alvenix.game.AlveNixManager
import bridge.AbstractJsbMethod
import bridge.json.JsonConverter

class CustomTaskRewardHandler : AbstractJsbMethod() {
    override fun getName(): String {
        return "alvenixCustomTaskRewardCallback"
    }

    override fun handle(
        params: BridgeParams,
        callback: JsbCallback,
        type: BridgeType
    ) {
        Logger.d("js-bridge", "${getName()} called with params $params")

        val data = params.getMap("data")
        if (data != null) {
            val jsonData = JsonConverter.objectToJson(data)
            if (jsonData != null) {
                val taskKey =
                    jsonData.optString("task_key")
                val rewardType =
                    jsonData.optString("reward_type")
                // optInt gives 0 when reward_amount is absent or not a number, so such a reward is
                // still sent with amount 0.
                val rewardAmount =
                    jsonData.optInt("reward_amount")
                if (taskKey.isNotEmpty() && rewardType.isNotEmpty()) {
                    val taskReward: TaskReward =
                        TaskReward(taskKey, rewardType, rewardAmount)
                    AlveNixManager.getInstance().notifyTaskReward(taskReward)
                }
            }
        }
        // Success is sent in every case, including a missing data map or an ignored reward.
        onSuccess(callback, mutableMapOf<String, Any>(), "success")
    }
}
