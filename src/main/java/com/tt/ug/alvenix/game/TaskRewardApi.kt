/*
 * Requests a task reward through AlveNixManager and reports it as a RewardMoney. submitTask logs a
 * request event before asking for the reward. On success, TaskRewardCallback converts the JSON
 * with toRewardMoney. It then notifies the caller, reports to RedPacketMonitor and logs a result
 * event carrying the code, which is 0 on success.
 */
package com.tt.ug.alvenix.game

import android.text.TextUtils
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardCallback
import com.bytedance.ug.sdk.luckycat.api.model.MoneyType
import com.bytedance.ug.sdk.luckycat.api.model.RewardMoney
import org.json.JSONObject

object TaskRewardApi {
    fun submitTask(
        taskKey: String,
        data: JSONObject,
        toast: Boolean,
        callback: RewardCallback,
        map: Map<String, String>? = null
    ) {
        reportTaskDone(taskKey)
        // The fixed true and the caller's toast flag are passed in that order; map may be null.
        AlveNixManager.getInstance().getRewardWithToast(taskKey, data, true, toast, map, TaskRewardCallback(callback, taskKey))
    }
    
    /**
     * Null or empty names count as gold, while an unrecognized name such as "coin" yields null.
     */
    fun parseMoneyType(typeName: String?): MoneyType? {
        if (TextUtils.isEmpty(typeName)) {
            return MoneyType.GOLD
        }
        return when (typeName) {
            "cash", "rmb" -> MoneyType.RMB
            "score", "gold" -> MoneyType.GOLD
            else -> null
        }
    }
    
    fun toRewardMoney(data: JSONObject): RewardMoney {
        var amount = data.optInt("reward_amount", 0)
        val moneyType = data.optString("reward_type")
        
        // Falls back to "amount" when no positive reward amount is given
        if (amount <= 0) {
            amount = data.optInt("amount")
        }
        
        return RewardMoney().apply {
            // reward_type wins when present; for example, {"amount": 5, "amount_type": "cash"}
            // gives amount 5 and RMB.
            this.moneyType = parseMoneyType(if (TextUtils.isEmpty(moneyType)) data.optString("amount_type") else moneyType)
            this.amount = amount
            this.content = data.optString("content")
            this.rawData = data.toString()
        }
    }
    
    private fun reportTaskDone(taskKey: String) {
        EventTracker.trackEvent("inspire_ad_task_done_request", "task_name" to taskKey)
    }
    
    private fun reportResult(taskKey: String, code: Int) {
        EventTracker.trackEvent("inspire_ad_task_done_result", "task_name" to taskKey, "code" to code)
    }
    
    private class TaskRewardCallback(
        private val callback: RewardCallback,
        private val taskKey: String
    ) : IGetRewardCallback {
        
        /**
         * The caller is notified first, then the monitor and the result event, so an exception
         * thrown in the callback skips both reports.
         */
        override fun onFailed(errorCode: Int, errorMsg: String) {
            callback.onError(errorCode, errorMsg)
            RedPacketMonitor.reportGetReward(errorCode, errorMsg)
            reportResult(taskKey, errorCode)
        }
        
        override fun onSuccess(data: JSONObject) {
            val reward = toRewardMoney(data)
            callback.onSuccess(reward)
            RedPacketMonitor.reportGetReward(0, "")
            reportResult(taskKey, 0)
        }
    }
}
