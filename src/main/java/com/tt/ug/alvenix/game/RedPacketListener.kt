/*
 * Each step becomes one tracked event whose "source" parameter is the name of the InvokeSource
 * given at construction, so all events from one flow share that value. The listener keeps no other
 * state.
 */
package com.tt.ug.alvenix.game

/**
 * Follows one red packet flow (RedManager.mRedPacketEvent) and reports its steps with the source
 * that started it.
 */
class RedPacketListener(private val invokeSource: InvokeSource) {

    fun onRedPacketModel(model: RedPacketModel) {
        // Records the model's code and can-show flag, so a popup that was not allowed to show is
        // logged too.
        EventTracker.trackEvent("red_packet_popup", "source" to invokeSource.name, "code" to model.code, "can_show" to model.canShow)
    }

    fun onRedPacketDone(model: RedPacketDoneModel) {
        EventTracker.trackEvent("red_packet_done", "source" to invokeSource.name, "reward_type" to model.rewardType)
    }

    fun onAutoTrigger(auto: Boolean) {
        EventTracker.trackEvent("red_packet_auto_withdraw", "source" to invokeSource.name, "auto" to auto)
    }

    fun onWithdrawResult(success: Boolean) {
        EventTracker.trackEvent("red_packet_withdraw_result", "source" to invokeSource.name, "success" to success)
    }
}
