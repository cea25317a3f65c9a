/*
 * Answers the "alvenixGetDebugInfos" bridge call with identifiers and versions. The uid, converted
 * to a string, the device id, the oaid and the debug flag come from AlveNixConfigManager, and the
 * SDK and plugin version names come from LuckyCatSDK. handle passes the literal status 1, so
 * reportDebugInfo takes its success branch.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import com.bytedance.ug.sdk.luckycat.api.LuckyCatSDK
import com.bytedance.ug.sdk.luckycat.utils.Logger
import bridge.AbstractJsbMethod
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider
import org.json.JSONException

class DebugInfoMethod : AbstractJsbMethod() {
    override fun getName(): String = "alvenixGetDebugInfos"

    override fun handle(params: BridgeParams, callback: ServiceProvider.JsbCallback, type: BridgeType) {
        val uid = AlveNixConfigManager.getInstance().uid.toString()
        val did = AlveNixConfigManager.getInstance().deviceId
        val oaid = AlveNixConfigManager.getInstance().oaid
        val alveNixVersion = LuckyCatSDK.VERSION_NAME
        val isDebug = AlveNixConfigManager.getInstance().isDebug
        val pluginVersion = LuckyCatSDK.getPluginVersionName()
        reportDebugInfo(this, callback, 1, uid, did, oaid, alveNixVersion,
            pluginVersion, isDebug)
    }

    /**
     * Every string parameter defaults to empty, but isDebug has no default and must be given.
     * Status 1 sends the filled map with onSuccess. Any other status sends onFailure with that
     * status as the code, "failed" and an empty map, so the collected fields are dropped.
     */
    private fun reportDebugInfo(method: AbstractJsbMethod, callback: ServiceProvider.JsbCallback, status: Int,
                                uid: String = "", did: String = "", oaid: String = "", version: String = "",
                                pluginVersion: String = "",
                                isDebug: Boolean) {
        val data = mutableMapOf<String, Any>()
        // If a JSONException is thrown, it is only logged, and the reply still goes out with the
        // keys set before it.
        try {
            data["uid"] = uid
            data["did"] = did
            data["oaid"] = oaid
            data["alvenix_version"] = version
            data["debug"] = isDebug
            data["alvenix_plugin_version"] = pluginVersion
        } catch (e: JSONException) {
            Logger.e(e.toString())
        }
        when (status) {
            1 -> {
                method.onSuccess(callback, data, "success")
            }
            else -> {
                method.onFailure(callback, status, "failed", mutableMapOf())
            }
        }
    }
}
