/*
 * Bridge method "updateCalendarEvent" requests calendar read and write permissions, then either
 * inserts a recurring event or deletes one, depending on the "checked" flag. Each outcome is
 * reported with an error_code: 0 for success, -1 when permission is denied, -2 when the insert
 * fails and -3 when the delete fails.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.Manifest
import android.content.Context
import com.bytedance.ug.sdk.luckycat.api.callback.IPermissionsResultCallback
import com.bytedance.ug.sdk.luckycat.utils.Logger
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider
import bridge.AbstractJsbMethod
import bridge.json.JsonConverter

class UpdateCalendarEventMethod : AbstractJsbMethod() {
    override fun getName(): String = "updateCalendarEvent"

    override fun handle(params: BridgeParams, callback: ServiceProvider.JsbCallback, type: BridgeType) {
        // Both the provider factory and a Context from it are required before anything else is
        // read.
        val cpf = contextProviderFactory ?: return onFailure(callback, 0, "activity not provided in host")
        val context = cpf.get(Context::class.java) ?: return onFailure(callback, 0, "activity not provided in host")
        val dataObject = params.optParams("data")?.let(JsonConverter::objectToJson)
        if (dataObject == null) { onFailure(callback, 0, "data empty"); return }
        // opt* defaults apply when keys are missing: checked false (so delete), empty freq and
        // title, and start and end of 0.
        val checked = dataObject.optBoolean("checked")
        val freq = dataObject.optString("freq")
        val title = dataObject.optString("title")
        val start = dataObject.optLong("start")
        val end = dataObject.optLong("end")
        val permissions = arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
        // The permission request needs an AlveNixRunState from the host; without it the call fails
        // before any permission prompt.
        val fragment = contextProviderFactory?.get(AlveNixRunState::class.java)
            ?: return onFailure(callback, 0, "fragment not provided in host")
        AlveNixConfigManager.getInstance().requestAllPermissions(fragment, permissions, object : IPermissionsResultCallback {
            override fun onGranted() {
                if (checked) {
                    // freq becomes the recurrence rule, so a freq of "DAILY" is passed as
                    // "FREQ=DAILY", and an empty freq yields just "FREQ=".
                    val success = CalendarEventHelper.insertEvent(context, title, null, start, end, "FREQ=$freq")
                    val code = if (success) 0 else -2
                    val data = mutableMapOf<String, Any>("error_code" to code)
                    if (code == 0) {
                        data["error_msg"] = "success"
                        Logger.d("js-bridge", "$name onsuccess $data")
                        onSuccess(callback, data)
                    } else {
                        data["error_msg"] = "create calendar event failed"
                        Logger.d("js-bridge", "$name onfailed $data")
                        // Failures use outer code 0 with an empty message; the page reads the real
                        // cause from error_code and error_msg in data.
                        onFailure(callback, 0, "", data)
                    }
                } else {
                    // Deletion passes only the context, with none of title, start or end.
                    val deleted = CalendarEventHelper.deleteEvent(context)
                    val code = if (deleted) 0 else -3
                    val data = mutableMapOf<String, Any>("error_code" to code)
                    if (code == 0) {
                        data["error_msg"] = "success"
                        Logger.d("js-bridge", "$name onsuccess $data")
                        onSuccess(callback, data)
                    } else {
                        data["error_msg"] = "delete calendar event failed"
                        Logger.d("js-bridge", "$name onfailed $data")
                        onFailure(callback, 0, "", data)
                    }
                }
            }

            override fun onDenied(permission: String) {
                val data = mutableMapOf<String, Any>("error_code" to -1, "error_msg" to "no permission")
                Logger.d("js-bridge", "$name onfailed $data")
                onFailure(callback, 0, "", data)
            }
        })
    }
}
