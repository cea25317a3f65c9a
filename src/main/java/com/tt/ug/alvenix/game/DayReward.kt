/*
 * Holds one day's reward amount and type, read only through getters.
 */
package com.tt.ug.alvenix.game

data class DayReward(
    private val rewardAmount: Int,
    private val rewardType: String
) {
    fun getAmount() = rewardAmount

    fun getType() = rewardType
}
