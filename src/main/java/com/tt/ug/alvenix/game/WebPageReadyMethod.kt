/*
 * Lets the page report that it is ready: is_ready from the top-level params and fcp from the data
 * map are handed to the host's IViewListener through updatePageState. The method is marked for
 * PUBLIC access.
 */
package com.tt.ug.alvenix.game

import bridge.ServiceProvider
import bridge.ServiceProvider.JsbCallback
import bridge.BridgeParams
import bridge.BridgeType
import bridge.json.JsonConverter
import bridge.AbstractJsbMethod
import com.bytedance.ug.sdk.luckycat.api.callback.IViewListener
import com.bytedance.ug.sdk.luckycat.utils.Logger

class WebPageReadyMethod : AbstractJsbMethod() {
    override fun getName(): String = "alvenixWebPageReady"

    override fun getAccess(): ServiceProvider.Access = ServiceProvider.Access.PUBLIC

    override fun handle(
        params: BridgeParams,
        callback: JsbCallback,
        type: BridgeType
    ) {
        Logger.i("js-bridge", "alvenixWebPageReady")
        contextProviderFactory?.get(IViewListener::class.java)?.let {
            val isReady = params.getBoolean("is_ready")
            val data = params.getMap("data")
            val json = if (data != null) {
                JsonConverter.objectToJson(data)
            } else {
                null
            }
            // A missing data map and a missing fcp key both give 0.
            val fcp = json?.optLong("fcp") ?: 0L
            it.updatePageState(isReady, fcp)
            val now = System.currentTimeMillis()
            Logger.d(name, "page ready  = $isReady")
            onSuccess(callback, mutableMapOf(), "success")
            // Returning here means the failure below is sent only when the host supplies no
            // IViewListener.
            return
        }
        onFailure(callback, 0, "viewListener not provided in host")
    }
}
