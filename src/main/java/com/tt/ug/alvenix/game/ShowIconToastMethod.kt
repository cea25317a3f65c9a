/*
 * Bridge method alvenixShowIconToast reads image and text fields from the call's data object and
 * packs them into a ToastContent. It then asks AlveNixConfigManager to show the toast with the
 * host context. Success is reported as soon as the toast is requested. A missing context fails
 * with code 0, and a missing data object fails with PARAMS_ERROR (2).
 */
package com.tt.ug.alvenix.game

import bridge.AbstractJsbMethod
import bridge.json.JsonConverter
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider

import com.tt.ug.le.game.AlveNixConfigManager
import android.content.Context
import com.bytedance.ug.sdk.luckycat.api.model.ToastContent
import com.bytedance.ug.sdk.luckycat.utils.Logger
import org.json.JSONException
import org.json.JSONObject

class ShowIconToastMethod : AbstractJsbMethod() {
    override fun handle(params: BridgeParams, callback: ServiceProvider.JsbCallback, type: BridgeType) {
        Logger.d("js-bridge", "$name called with params $params")
        val context = contextProviderFactory?.get(Context::class.java)
        if (context == null) {
            onFailure(callback, 0, "context not provided in host")
            return
        }
        val paramData: BridgeParams? = params.getObject("data")
        val paramJsonData: JSONObject? = if (paramData != null) JsonConverter.objectToJson(paramData) else null
        if (paramJsonData == null) {
            val errorUserInfo = mutableMapOf<String, Any>()
            try {
                errorUserInfo["error_code"] = 90031
                errorUserInfo["error_msg"] = "input_params_empty"
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            onFailure(callback, PARAMS_ERROR, "data empty", errorUserInfo)
            return
        }
        // Fields are read with optString and optInt, so absent keys become empty strings or 0
        // instead of failing the call. For example, data holding only toast_title gives an empty
        // image_url, image_type 0 and a display time of 0.
        val image_url = paramJsonData.optString("image_url")
        val image_type = paramJsonData.optInt("image_type")
        val toast_title = paramJsonData.optString("toast_title")
        val toast_title_sub = paramJsonData.optString("toast_title_sub")
        val toast_display_time = paramJsonData.optInt("toast_display_time")
        val toastContent = ToastContent(image_url, image_type, toast_title,
                toast_title_sub, toast_display_time)
        AlveNixConfigManager.getInstance().showAlveNixToast(context, toastContent)
        onSuccess(callback, mutableMapOf(), "success")
    }

    override fun getName(): String = "alvenixShowIconToast"
    // 参数缺失
    private val PARAMS_ERROR  = 2
}
