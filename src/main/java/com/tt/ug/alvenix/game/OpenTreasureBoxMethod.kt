/*
 * Bridge method openTreasureBox sends an openTreasureBox event through JsEventDispatcher and then
 * always answers success. It reads no parameters and does not wait for any listener to act on the
 * event.
 */
package com.tt.ug.alvenix.game

import bridge.AbstractJsbMethod
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider

class OpenTreasureBoxMethod : AbstractJsbMethod() {
    override fun handle(params: BridgeParams, callback: ServiceProvider.JsbCallback, type: BridgeType) {
        JsEventDispatcher.getInstance().sendEvent("openTreasureBox")
        onSuccess(callback, mutableMapOf(), "success")
    }

    override fun getName(): String = "openTreasureBox"
}
