/*
 * Exposes a bridge method that lets page script ask for a runtime permission and answers with a
 * "status" field. handle reads "permission" and expands it through permissionMap into platform
 * permission strings. It then checks them against the host Activity with AlveNixConfigManager. The
 * page gets status permitted at once if the check passes; otherwise the answer comes later from
 * the request's callback.
 */
package com.tt.ug.le.game

import android.app.Activity
import android.text.TextUtils
import com.bytedance.ug.sdk.luckycat.api.callback.IPermissionsResultCallback
import com.bytedance.ug.sdk.luckycat.utils.Logger
import bridge.AbstractJsbMethod
import com.tt.ug.alvenix.game.denied
import com.tt.ug.alvenix.game.permissionMap
import com.tt.ug.alvenix.game.permitted
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider.JsbCallback
import java.util.LinkedHashMap
import org.json.JSONException

class ApplyPermissionMethod : AbstractJsbMethod() {
    override fun getName(): String {
        return "alvenixApplyPermission"
    }

    override fun handle(params: BridgeParams, callback: JsbCallback, type: BridgeType) {
        Logger.d(TAG, "$name called with params $params")
        val permission  = params.getString("permission")
        // The Activity comes from the host's context provider; a null factory or missing Activity
        // leads to the else branch failing with "activity not provided in host".
        val activity = contextProviderFactory?.get(Activity::class.java)

        if (activity != null) {
            if (TextUtils.isEmpty(permission)) {
                onFailure(callback, 0, "permission is null")
                return
            }

            // Keys known to permissionMap expand to a group of permission strings; any other
            // non-empty value is passed on unchanged as a one-element array, e.g. a raw permission
            // name becomes arrayOf(thatName).
            val permissions: Array<String> = permissionMap[permission] ?: arrayOf(permission)
            if (AlveNixConfigManager.getInstance().hasPermissions(activity, permissions)) {
                val result: MutableMap<String, Any> = LinkedHashMap()

                try {
                    result["status"] = permitted
                } catch (e: JSONException) {
                    Logger.e(e.toString())
                }

                onSuccess(callback, result)
            } else {
                // The result is sent from the callback, after handle has returned.
                AlveNixConfigManager.getInstance().requestPermissions(activity, permissions, object : IPermissionsResultCallback {
                    override fun onDenied(permission: String) {
                        val result: MutableMap<String, Any> = LinkedHashMap()

                        try {
                            result["status"] = denied
                        } catch (e: JSONException) {
                            Logger.e(e.toString())
                        }

                        // The denied permission name passed to onDenied is not put in the result,
                        // so the page sees only status denied, code 0 and an empty message.
                        onFailure(callback, 0, "", result)
                    }

                    override fun onGranted() {
                        val result: MutableMap<String, Any> = LinkedHashMap()

                        try {
                            result["status"] = permitted
                        } catch (e: JSONException) {
                            Logger.e(e.toString())
                        }

                        onSuccess(callback, result)
                    }
                })
            }
        } else {
            onFailure(callback, 0, "activity not provided in host")
        }
    }

    companion object {
        private const val TAG = "js-bridge"
    }
}
