/*
 * Every event carries the source from the last trackStart. The opened flag and the withdraw code
 * go out with red_packet_end and stay until clear resets them.
 */
package com.tt.ug.alvenix.game

import com.bytedance.ug.sdk.luckycat.api.redpacket.EndStatus

/**
 * Reports the red packet dialogs' steps as events; between start and clear it keeps whether the
 * packet was opened for an automatic withdraw and that withdraw's result code.
 */
object RewardTracker {
    /**
     * Null until the first trackStart, and clear leaves it as it is, so later events keep the last
     * source.
     */
    private var source: String? = null
    private var opened = false
    /**
     * Null means no withdraw result was recorded; it is then sent as null.
     */
    private var withdrawCode: Int? = null

    private fun track(event: String, vararg params: Pair<String, Any?>) {
        // The source pair comes first, followed by the caller's pairs.
        EventTracker.trackEvent(event, "source" to source, *params)
    }

    fun trackStart(source: String) {
        this.source = source
        track("red_packet_start")
    }

    fun trackRequest() = track("red_packet_request")

    fun trackShowRedPacket() = track("red_packet_show")

    fun trackShowRedDone() = track("red_done_show")

    fun trackShowWithdraw() = track("withdraw_show")

    fun trackOpenClick() = track("red_packet_open_click")

    fun trackDialogClick(action: String) = track("red_done_click", "action" to action)

    fun trackCloseRedPacket() = track("red_packet_close")

    fun trackCloseRedDone() = track("red_done_close")

    fun trackCloseWithdraw() = track("withdraw_close")

    fun trackWithdrawStart() = track("withdraw_start")

    fun trackWithdrawResult(code: Int) = track("withdraw_result", "code" to code)

    fun markOpened() {
        opened = true
    }

    fun record(code: Int) {
        withdrawCode = code
    }

    fun trackEnd(status: EndStatus) {
        track("red_packet_end", "status" to status.name, "auto_opened" to opened, "withdraw_code" to withdrawCode)
    }

    fun clear() {
        opened = false
        withdrawCode = null
    }
}
