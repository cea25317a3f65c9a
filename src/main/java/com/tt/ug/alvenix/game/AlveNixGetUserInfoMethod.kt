package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import com.bytedance.ug.sdk.luckycat.utils.Logger
import bridge.AbstractJsbMethod
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider

class AlveNixGetUserInfoMethod : AbstractJsbMethod() {

    override fun getName(): String = "alvenixGetUserInfo"

    override fun handle(params: BridgeParams, callback: ServiceProvider.JsbCallback, type: BridgeType) {
        Logger.d("js-bridge", "alvenixGetUserInfo")
        // The uid is passed through with its own type, not converted to a string as
        // alvenixGetDebugInfos does.
        val uid = AlveNixConfigManager.getInstance().uid
        onSuccess(callback, mutableMapOf("uid" to uid), "success")
    }
}
