/*
 * Forwards an analytics event from the page under "luckycatSendLogV3" to
 * AlveNixConfigManager.reportAppLogEvent. The event is reported only when a "params" map is
 * present, and event_name may be null and is passed on as read.
 */
package unnamed

import bridge.ServiceProvider.JsbCallback
import bridge.BridgeParams
import bridge.BridgeType
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.tt.ug.le.game.AlveNixConfigManager
import bridge.AbstractJsbMethod
import bridge.json.JsonConverter

/**
 * describe： 来自宿主的Js-sdk 上报埋点事件的消息桥
 *
 */
class SendLogHandler : AbstractJsbMethod() {
    override fun getName(): String {
        return "luckycatSendLogV3"
    }

    override fun handle(
        params: BridgeParams,
        callback: JsbCallback,
        type: BridgeType
    ) {
        Logger.d("js-bridge", "${getName()} called with params $params")

        val eventName: String? = params.getString("event_name")
        val eventParams: BridgeParams? = params.getMap("params")
        if (eventParams != null) {
            val jsonData = JsonConverter.objectToJson(eventParams)
            AlveNixConfigManager.getInstance().reportAppLogEvent(eventName, jsonData)
        }
        // Success is sent whether or not anything was reported.
        onSuccess(callback, mutableMapOf<String, Any>(), "success")
    }
}
