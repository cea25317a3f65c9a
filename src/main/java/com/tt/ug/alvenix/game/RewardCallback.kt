/*
 * Receives TaskRewardApi results: a RewardMoney on success, otherwise a code and message.
 */
package com.tt.ug.alvenix.game

import com.bytedance.ug.sdk.luckycat.api.model.RewardMoney

interface RewardCallback {
    fun onSuccess(moneyInfo: RewardMoney)
    fun onError(errCode: Int, errMsg: String)
}
