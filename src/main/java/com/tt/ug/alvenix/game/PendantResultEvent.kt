package com.tt.ug.alvenix.game

import com.bytedance.ug.sdk.luckycat.utils.eventbus.LuckycatEvent

/**
 * SDK event carrying one ResultCode that starts as UNKNOWN; setCode returns the same event, so the
 * code can be set and the event used in one expression.
 */
class PendantResultEvent : LuckycatEvent() {

    enum class ResultCode {
        AD_RIT_INVALID,
        LOAD_FAILED,
        VERIFY_FAILED,
        SUCCESS,
        UNKNOWN
    }

    private var resultCode = ResultCode.UNKNOWN

    val code: ResultCode
        get() = resultCode

    fun setCode(code: ResultCode) : PendantResultEvent {
        this.resultCode = code
        return this
    }
}
