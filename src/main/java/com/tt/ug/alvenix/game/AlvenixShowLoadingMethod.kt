/*
 * Shows one loading dialog in response to a bridge call, using the "content" field of the "data"
 * object as its text. The dialog is stored in the shared instance slot before it is shown. A later
 * call made while that slot is non-null fails with "duplicated" and does not open a second dialog.
 */
package com.tt.ug.alvenix.game

import android.app.Activity
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider
import com.bytedance.ug.sdk.luckycat.utils.Logger
import bridge.json.JsonConverter
import bridge.AbstractJsbMethod

class AlvenixShowLoadingMethod : AbstractJsbMethod() {
    override fun getName(): String = "alvenixShowLoading"

    override fun handle(
        bridgeParams: BridgeParams,
        jsbCallback: ServiceProvider.JsbCallback,
        bridgeType: BridgeType,
    ) {
        val activity = contextProviderFactory?.get(Activity::class.java)
            ?: return run {
                onFailure(jsbCallback, 0, "activity not provided in host")
            }
        val data = bridgeParams.getObject("data")?.let {
            JsonConverter.objectToJson(it)
        }
        Logger.d("js-bridge", "alvenixCanIUse  $data ")

        // A missing key and a blank value both fall back to the default label, so a content of "
        // " shows the default text.
        val content = data?.optString("content")?.let { if (it.isNullOrBlank()) "正在加载" else it } ?: "正在加载"

        // `or` is the non-short-circuit boolean operator, so both flags are read, and either one
        // being true ends the call with a failure.
        if (activity.isFinishing or activity.isDestroyed) {
            onFailure(jsbCallback, 0, "no activity")
            return
        }

        if (instance != null) {
            onFailure(jsbCallback, 0, "duplicated")
            return
        }

        val dialog = LoadingDialog(content, activity)
        // The slot is set before show(), so a call arriving during showing already sees it and is
        // rejected as duplicated.
        instance = dialog
        dialog.show()

        onSuccess(jsbCallback, mutableMapOf(), "success")
    }
}
