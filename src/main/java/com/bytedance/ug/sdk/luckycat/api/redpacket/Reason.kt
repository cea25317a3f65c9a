package com.bytedance.ug.sdk.luckycat.api.redpacket

/**
 * Why the red packet was not shown (RedPacketMonitor.reportNotShow).
 */
enum class Reason {
    DONE_BEFORE,
    NO_ACTIVITY
}
