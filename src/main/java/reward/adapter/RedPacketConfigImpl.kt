/*
 * Receives the SDK's new-user red-packet events. It turns off automatic display and logs the end
 * status.
 */
package reward.adapter

import app.image.LogUtils
import com.bytedance.ug.sdk.luckycat.api.redpacket.DialogType
import com.bytedance.ug.sdk.luckycat.api.redpacket.EndStatus
import com.bytedance.ug.sdk.luckycat.api.redpacket.IRedPacketConfig

class RedPacketConfigImpl : IRedPacketConfig {
    override fun autoShowRedPacket(): Boolean {
        return false
    }

    override fun onShow(type: DialogType) {
    }

    override fun onClick(
        type: DialogType,
        action: String
    ) {
    }

    override fun onCloseClick(type: DialogType) {
    }

    override fun onOpenClick() {
    }

    override fun onEnd(status: EndStatus) {
        // The only callback with an effect: it logs the end status name at error level under
        // "TTIntegralManager".
        LogUtils.error("TTIntegralManager", "新人红包流程结束: ${status.name}")
    }

    override fun onDismiss(type: DialogType) {
    }
}
