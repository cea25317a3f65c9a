/*
 * Receives page broadcasts: the event name comes from the top-level params and the payload from
 * the data map. Two names get handling of their own, a wallet refresh and a task reward. After
 * that, every event, including those two, is passed to AlveNixConfigManager.onJsbBroadcast, and
 * the page always gets success.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import bridge.ServiceProvider.JsbCallback
import bridge.BridgeParams
import bridge.BridgeType
import bridge.json.JsonConverter
import bridge.AbstractJsbMethod
import com.bytedance.ug.sdk.luckycat.api.callback.CurrentRewardData
import com.bytedance.ug.sdk.luckycat.api.model.TaskReward
import com.bytedance.ug.sdk.luckycat.api.service.IWalletService
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager
import com.bytedance.ug.sdk.luckycat.utils.Logger

class PublishEventMethod : AbstractJsbMethod() {
    override fun getName(): String = "broadcast"

    override fun handle(
        params: BridgeParams,
        callback: JsbCallback,
        type: BridgeType
    ) {
        val eventName = params.getString("eventName")
        val data = params.getMap("data")
        val json = if (data != null) {
            JsonConverter.objectToJson(data)
        } else {
            null
        }
        Logger.d("js-bridge", "alvenixPublishEvent  $eventName  $json ")

        when (eventName) {
            "notify_reward_change" -> {
                // The ?: defaults apply only when there is no data map, so with no payload the
                // wallet is queried again. With a payload, org.json gives false or 0 for missing
                // keys, so display_gold becomes 0 rather than -1.
                val isNeedQueryReward = json?.optBoolean("is_need_query_reward") ?: true
                val coin = json?.optInt("coin") ?: 0
                val cash = json?.optInt("cash") ?: 0
                val displayGold = json?.optInt("display_gold") ?: -1
                val displayRmb = json?.optInt("display_rmb") ?: -1
                if (isNeedQueryReward) {
                    ServiceManager.getInstance().getService(IWalletService::class.java)
                        .notifyUpdateWallet()
                } else {
                    // Example: {"is_need_query_reward":false,"coin":100} yields
                    // CurrentRewardData(100, 0, 0, 0), which is pushed without a query.
                    ServiceManager.getInstance().getService(IWalletService::class.java)
                        .notifyUpdateWallet(CurrentRewardData(coin, cash, displayGold, displayRmb))
                }
            }
            "custom_task_reward" -> {
                val taskKey = json?.optString("task_key") ?: ""
                val rewardType = json?.optString("reward_type") ?: ""
                val rewardAmount = json?.optInt("reward_amount") ?: 0
                // optString returns "" for a missing key, so a reward is sent only when both
                // task_key and reward_type are present and non-empty; the amount defaults to 0.
                if (taskKey.isNotEmpty() && rewardType.isNotEmpty()) {
                    val taskReward = TaskReward(taskKey, rewardType, rewardAmount)
                    AlveNixManager.getInstance().notifyTaskReward(taskReward)
                }
            }
        }
        AlveNixConfigManager.getInstance().onJsbBroadcast(eventName, json)
        val resultMap = mutableMapOf<String, Any?>()
        onSuccess(callback, resultMap, "success")
    }
}
