package com.bytedance.ug.sdk.luckycat.api.redpacket

/**
 * The dialogs of a red packet flow: the packet, its result, and the withdraw step.
 */
enum class DialogType {
    RED_PACKET,
    RED_DONE,
    WITHDRAW
}
