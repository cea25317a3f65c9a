package com.bytedance.ug.sdk.luckycat.api.redpacket

/**
 * How a red packet flow ended; the name is what goes back to a page (RedPacketCallback).
 */
enum class EndStatus {
    STATUS_UNKNOWN,
    STATUS_SHOWING,
    STATUS_PROCESS,
    STATUS_NOT_SHOW,
    STATUS_NOT_LOGIN,
    STATUS_OPEN_ACTION,
    STATUS_USER_CANCEL,
    STATUS_FAIL_WATCH_AD_VIDEO,
    STATUS_REWARD_FAIL,
    STATUS_REWARD_SUCCESS_CLICK_OK,
    STATUS_REWARD_SUCCESS_CLICK_AD,
    STATUS_REWARD_SUCCESS_USER_CANCEL,
    STATUS_REWARD_SUCCESS_WITHDRAW_SUCCESS,
    STATUS_REWARD_SUCCESS_WITHDRAW_FAIL
}
