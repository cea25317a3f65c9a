/*
 * Handles the "signIn" bridge call by dispatching a "signIn" event through JsEventDispatcher and
 * reporting success immediately, without waiting for any listener.
 */
package com.tt.ug.alvenix.game

import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider
import bridge.AbstractJsbMethod

class SignInMethod: AbstractJsbMethod() {
    override fun getName(): String = "signIn"

    override fun handle(
        bridgeParams: BridgeParams,
        jsbCallback: ServiceProvider.JsbCallback,
        bridgeType: BridgeType,
    ) {
        JsEventDispatcher.getInstance().sendEvent("signIn")
        onSuccess(jsbCallback, mutableMapOf(), "success")
    }
}
