package com.tt.ug.alvenix.game

/**
 * Reports a withdraw's start and its result code (0 for success) with where it was started from.
 */
object WithdrawTracker {
    fun trackStart(enterFrom: String) {
        EventTracker.trackEvent("withdraw_start", "enter_from" to enterFrom)
    }

    fun trackResult(enterFrom: String, payType: PayType, code: Int) {
        EventTracker.trackEvent("withdraw_result", "enter_from" to enterFrom, "pay_type" to payType.name, "code" to code)
    }
}
