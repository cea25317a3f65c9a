/*
 * Handles the "alvenixActivate" bridge call by logging it and passing the scene string and integer
 * status from the params to AlveNixConfigManager.activate. It then reports success with an empty
 * result map, whatever activate did.
 */
package unnamed

import bridge.ServiceProvider.JsbCallback
import bridge.BridgeParams
import bridge.BridgeType
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.tt.ug.le.game.AlveNixConfigManager
import bridge.AbstractJsbMethod

/**
 * describe： 来自宿主的Js-sdk 激活任务的消息桥
 *
 */
class ActivateBridgeHandler : AbstractJsbMethod() {
    override fun getName(): String {
        return "alvenixActivate"
    }

    override fun handle(
        params: BridgeParams,
        callback: JsbCallback,
        type: BridgeType
    ) {
        Logger.d("js-bridge", "${getName()} called with params $params")
        AlveNixConfigManager.getInstance().activate(
            params.getString(
                "scene"
            ), params.getInt("status")
        )
        onSuccess(callback, mutableMapOf(), "success")
    }
}
