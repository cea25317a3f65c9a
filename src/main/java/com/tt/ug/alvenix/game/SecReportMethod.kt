/*
 * Bridge method alvenixSecReport passes a non-empty scene string to
 * AlveNixConfigManager.reportSecurityData. An empty or missing scene is ignored, and no other
 * parameter is read.
 */
package com.tt.ug.alvenix.game

import bridge.AbstractJsbMethod
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider

import com.tt.ug.le.game.AlveNixConfigManager
import android.text.TextUtils
import com.bytedance.ug.sdk.luckycat.utils.Logger

class SecReportMethod : AbstractJsbMethod() {
    override fun handle(params: BridgeParams, callback: ServiceProvider.JsbCallback, type: BridgeType) {
        Logger.d("js-bridge", "$name called with params $params")
        val scene = params.getString("scene")
        if (!TextUtils.isEmpty(scene)) {
            AlveNixConfigManager.getInstance().reportSecurityData(scene)
        }
    }

    override fun getName(): String = "alvenixSecReport"
}
