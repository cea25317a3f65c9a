/*
 * Answers whether a bridge method name is registered: it reads "method" from the data map, looks
 * it up in ProviderTable and replies with isAvailable true or false.
 */
package com.tt.ug.alvenix.game

import bridge.ServiceProvider.JsbCallback
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ProviderTable
import bridge.json.JsonConverter
import bridge.AbstractJsbMethod
import com.bytedance.ug.sdk.luckycat.utils.Logger

class CanIUseMethod : AbstractJsbMethod() {
    override fun getName(): String = "alvenixCanIUse"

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
        Logger.d("js-bridge", "alvenixCanIUse  $json ")
        // A missing data map, a missing key or a blank name all end in the "params empty" failure.
        val method = json?.optString("method")?.takeIf { it.isNotBlank() } ?: kotlin.run {
            onFailure(callback, 0, "params empty")
            return
        }
        // For example, "alvenixClose" counts as available only if findMethod returns a non-null
        // entry for BridgeType.ALL under "DEFAULT".
        if (ProviderTable.instance.findMethod(BridgeType.ALL, method, "DEFAULT") != null) {
            val resultMap = mutableMapOf<String, Any?>()
            resultMap["isAvailable"] = true
            onSuccess(callback, resultMap, "success")
        } else {
            val resultMap = mutableMapOf<String, Any?>()
            resultMap["isAvailable"] = false
            onSuccess(callback, resultMap)
        }
    }
}
