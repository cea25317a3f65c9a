/*
 * Handles alvenixHideLoading by dismissing whatever loading object instance holds and then
 * clearing it, so a repeated call finds null and does nothing.
 */
package com.tt.ug.alvenix.game

import bridge.AbstractJsbMethod
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider.JsbCallback

/**
 * hideLoading 方法
 */
class HideLoadingMethod : AbstractJsbMethod() {

    override fun getName(): String {
        return "alvenixHideLoading"
    }

    override fun handle(params: BridgeParams, callback: JsbCallback, type: BridgeType) {
        instance?.dismiss()
        instance = null
    }

}
