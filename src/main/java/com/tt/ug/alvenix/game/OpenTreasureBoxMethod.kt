package com.tt.ug.alvenix.game

class OpenTreasureBoxMethod : AbstractJsbMethod() {
    override fun handle(params: BridgeParams, callback: ServiceProvider.JsbCallback, type: BridgeType) {
        GameEventManager.getInstance().sendEvent("openTreasureBox")
        onSuccess(callback, mutableMapOf(), "success")
    }

    override fun getName(): String = "openTreasureBox"
}
