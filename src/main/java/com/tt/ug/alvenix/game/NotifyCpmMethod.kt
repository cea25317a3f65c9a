/*
 * Handles the alvenixNotifyCpm bridge call. It reads the "data" JSON and, depending on its
 * "result" field, forwards either a CPM value or an error to AlveNixManager. Only missing data
 * fails the bridge call, with code 2 and error_code 90031. Every other path, including paths that
 * report an error to the manager, ends with an empty success reply.
 */
package com.tt.ug.alvenix.game

import android.text.TextUtils
import bridge.AbstractJsbMethod
import com.bytedance.ug.sdk.luckycat.utils.Logger
import org.json.JSONException
import org.json.JSONObject
import bridge.json.JsonConverter
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider

/**
 *  通知广告 cpm 结果
 */
class NotifyCpmMethod : AbstractJsbMethod() {
    override fun getName(): String {
        return "alvenixNotifyCpm"
    }

    override fun handle(
        params: BridgeParams,
        callback: ServiceProvider.JsbCallback,
        type: BridgeType
    ) {
        Logger.d(
            "js-bridge",
            "$name called with params $params"
        )
        val data = params.getParams("data")
        val dataJson = data?.let { JsonConverter.objectToJson(it) }
        if (dataJson == null) {
            val extra: MutableMap<String, Any?> = LinkedHashMap()
            try {
                extra["error_code"] = 90031
                extra["error_msg"] = "input_params_empty"
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            super.onFailure(callback, 2, "data empty", extra)
            return
        }
        // A missing result defaults to -1. Values other than 1, 0 and -1 notify nothing but still
        // reply success.
        val code = dataJson.optInt("result", -1)
        if (code == 1) {
            val result = dataJson.optString("cpm")
            if (result.isNullOrEmpty()) {
                AlveNixManager.getInstance().notifyCpmError(90002, "data empty")
            } else {
                // The cpm string is wrapped as {return_value: cpm} for CpmCodeParser. A parsed
                // code of 0 is treated as no data and is reported as 90002 "data empty".
                val cpmJson = JSONObject()
                cpmJson.put("return_value", result)
                val cpmCode = CpmCodeParser.parse(cpmJson)
                val bizStr = dataJson.optString("biz_extra")
                var bizExtra: JSONObject? = null
                // A biz_extra that is not valid JSON is dropped silently, leaving bizExtra null,
                // and the CPM is still forwarded.
                if (!TextUtils.isEmpty(bizStr)) {
                    try {
                        bizExtra = JSONObject(bizStr)
                    } catch (throwable: JSONException) {

                    }
                }
                if (cpmCode != 0) {
                    AlveNixManager.getInstance().notifyCpmGet(cpmCode, bizExtra)
                } else {
                    AlveNixManager.getInstance()
                        .notifyCpmError(90002, "data empty")
                }
            }
        } else if (code == 0) {
            // When result is 0 but no "error" object is present, nothing is reported to the
            // manager.
            val eventError = dataJson.optJSONObject("error")
            if (eventError != null) {
                val errCode = eventError.optString("error_code")
                val errMsg = eventError.optString("error_msg")
                try {
                    // A numeric error_code such as "123" is passed on as 123. A non-numeric or
                    // empty one, such as "abc", falls back to 90002.
                    AlveNixManager.getInstance().notifyCpmError(errCode.toIntOrNull() ?: 90002, errMsg)
                } catch (throwable: Exception) {

                }
            }
        } else if (code == -1) {
            AlveNixManager.getInstance()
                .notifyCpmError(90002, "result code = -1")
        }
        super.onSuccess(callback, LinkedHashMap<String, Any?>(), "success")
    }
}
