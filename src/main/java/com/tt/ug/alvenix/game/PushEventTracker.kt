/*
 * Builds a small JSON parameter object for each local push stage and reports it through the config
 * manager's app log under a fixed event name. Every event carries reason, which is "dev" or
 * "init". Booleans are sent as 1 or 0, and enums as their constant name. A failure while filling
 * the parameters is printed, and the event is still reported with whatever was put.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import com.bytedance.ug.sdk.luckycat.api.push.DismissType
import com.bytedance.ug.sdk.luckycat.api.push.EndStatus
import org.json.JSONObject

/**
 * 本地推送埋点统一入口
 */
object PushEventTracker {

    const val REASON_DEV = "dev"
    const val REASON_INIT = "init"

    /**
     * afterInit is the number of milliseconds between registering for readiness and starting; the
     * dev path passes 0.
     */
    fun trackLocalPushStart(reason: String, afterInit: Long) {
        val params = JSONObject()
        try {
            params.put("reason", reason)
            params.put("after_init", afterInit)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AlveNixConfigManager.getInstance().reportAppLogEvent("local_push_start", params)
    }

    fun trackApiStart(reason: String) {
        val params = JSONObject()
        try {
            params.put("reason", reason)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AlveNixConfigManager.getInstance().reportAppLogEvent("local_push_api_start", params)
    }

    /**
     * code is 0 on success or the API error code. For example, an empty success in init mode gives
     * reason init, code 0 and has_push 0.
     */
    fun trackApiFinish(reason: String, code: Int, hasPush: Boolean) {
        val params = JSONObject()
        try {
            params.put("reason", reason)
            params.put("code", code)
            params.put("has_push", if (hasPush) 1 else 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AlveNixConfigManager.getInstance().reportAppLogEvent("local_push_api_finish", params)
    }

    /**
     * The show and click events are the only ones that carry the push type, and they use the
     * pangrowth-prefixed event names.
     */
    fun trackPushShow(reason: String, data: PopupInfo) {
        val params = JSONObject()
        try {
            params.put("type", data.type)
            params.put("reason", reason)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AlveNixConfigManager.getInstance().reportAppLogEvent("pangrowth_alvenix_local_push_show", params)
    }

    fun trackPushClicked(reason: String, data: PopupInfo) {
        val params = JSONObject()
        try {
            params.put("type", data.type)
            params.put("reason", reason)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AlveNixConfigManager.getInstance().reportAppLogEvent("pangrowth_alvenix_local_push_clicked", params)
    }

    fun trackDismiss(reason: String, dismissType: DismissType) {
        val params = JSONObject()
        try {
            params.put("reason", reason)
            params.put("dismiss_type", dismissType.name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AlveNixConfigManager.getInstance().reportAppLogEvent("local_push_dismiss", params)
    }

    /**
     * end_status is the EndStatus name, such as PUSH_EMPTY, matching the status the controller
     * passes to onEnd right after.
     */
    fun trackEnd(reason: String, endStatus: EndStatus) {
        val params = JSONObject()
        try {
            params.put("reason", reason)
            params.put("end_status", endStatus.name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AlveNixConfigManager.getInstance().reportAppLogEvent("local_push_end", params)
    }

    /**
     * visible is 1 only when the view was shown and had a visible on-screen rectangle 200 ms after
     * being added.
     */
    fun trackVisibility(reason: String, visible: Boolean) {
        val params = JSONObject()
        try {
            params.put("reason", reason)
            params.put("visible", if (visible) 1 else 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AlveNixConfigManager.getInstance().reportAppLogEvent("local_push_visibility", params)
    }
}
