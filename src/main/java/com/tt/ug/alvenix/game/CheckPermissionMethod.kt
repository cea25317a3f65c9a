/*
 * Reports whether the host activity holds a permission that the page names. The name comes from
 * data.permission, may be widened through permissionMap, and is checked by AlveNixConfigManager
 * against the Activity the host supplies. A missing name or activity gives a failure; otherwise
 * status is permitted or denied.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.app.Activity
import android.text.TextUtils
import bridge.ServiceProvider.JsbCallback
import bridge.BridgeParams
import bridge.BridgeType
import bridge.json.JsonConverter
import bridge.AbstractJsbMethod
import com.bytedance.ug.sdk.luckycat.utils.Logger
import org.json.JSONException

class CheckPermissionMethod : AbstractJsbMethod() {
    override fun getName(): String = "alvenixCheckPermission"

    override fun handle(
        params: BridgeParams,
        callback: JsbCallback,
        type: BridgeType
    ) {
        Logger.d("js-bridge", "$name called with params $params")
        val data = params.getMap("data")
        val json = if (data != null) {
            JsonConverter.objectToJson(data)
        } else {
            null
        }
        val permission =
            json?.optString("permission")?.takeIf { !TextUtils.isEmpty(it) } ?: kotlin.run {
                onFailure(callback, 0, "permission is null")
                return
            }
        val activity = contextProviderFactory?.get(Activity::class.java)
            ?: kotlin.run {
                onFailure(callback, 0, "activity not provided in host")
                return
            }
        val permissionList = arrayOf(permission)
        // A name that is a key in permissionMap is replaced by its mapped array, and any other
        // name is checked alone as a one-element array.
        val permissions = if (permissionMap.containsKey(permissionList[0])) {
            permissionMap[permissionList[0]]
        } else {
            permissionList
        }

        val accept = AlveNixConfigManager.getInstance().hasPermissions(activity, permissions)
        val resultMap = mutableMapOf<String, Any?>()
        try {
            // status follows the single boolean that hasPermissions returns for the whole array.
            resultMap["status"] = if (accept) permitted else denied
        } catch (e: JSONException) {
            Logger.e(e.toString())
        }
        onSuccess(callback, resultMap, "")
    }
}
