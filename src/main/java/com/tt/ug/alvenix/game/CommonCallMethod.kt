/*
 * Forwards a page event to CommonManager.onCommonCall, using the top-level "type" string as the
 * event name and the data map, converted to JSON, as its payload.
 */
package com.tt.ug.alvenix.game

import bridge.ServiceProvider.JsbCallback
import bridge.BridgeParams
import bridge.BridgeType
import bridge.json.JsonConverter
import bridge.AbstractJsbMethod
import com.bytedance.ug.sdk.luckycat.api.manager.CommonManager
import org.json.JSONException

class CommonCallMethod : AbstractJsbMethod() {
    override fun getName(): String = "alvenixCommonCall"

    override fun handle(
        params: BridgeParams,
        callback: JsbCallback,
        type: BridgeType
    ) {
        val data = params.getMap("data")
        val json = if (data != null) {
            JsonConverter.objectToJson(data)
        } else {
            null
        }
        // Without a data map, the reply is a failure with code 2 plus error_code and error_msg
        // fields.
        json ?: kotlin.run {
            onFailure(callback, 2, "data empty", mutableMapOf<String, Any?>().apply {
                try {
                    put("error_code", 90031)
                    put("error_msg", "input_params_empty")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            })
            return
        }

        val eventType = params.getString("type")
        // An empty type skips the dispatch, but the page is still told success.
        if (eventType.isNotEmpty()) {
            CommonManager.onCommonCall(eventType, json)
        }
        onSuccess(callback, mutableMapOf(), "success")
    }
}
