package com.bytedance.ug.sdk.luckycat.api.redpacket

/**
 * The host's red packet settings: whether the new-user red packet shows by itself, and the flow's callbacks.
 */
interface IRedPacketConfig : IRedCallback {
    fun autoShowRedPacket(): Boolean
}
