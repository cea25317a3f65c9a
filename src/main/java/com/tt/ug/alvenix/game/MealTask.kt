package com.tt.ug.alvenix.game

import com.bytedance.ug.sdk.luckycat.api.callback.ICheckRewardCallback

/**
 * The meal task: AlveNixManager.checkTaskReward("meal") asks the server for its state.
 */
object MealTask {
    fun checkReward(taskKey: String, callback: ICheckRewardCallback) {
        checkTaskStatus(taskKey, callback) { "intent://get_reward?task_key=$taskKey" }
    }
}
