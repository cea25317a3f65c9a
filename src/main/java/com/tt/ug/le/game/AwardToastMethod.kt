/*
 * Lets page script show a toast through AlveNixConfigManager.showToast with a host Context, and
 * fails only when no Context is provided.
 */
package com.tt.ug.le.game

import android.content.Context
import android.text.TextUtils
import com.bytedance.ug.sdk.luckycat.utils.Logger
import bridge.AbstractJsbMethod
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider.JsbCallback
import java.util.LinkedHashMap

class AwardToastMethod : AbstractJsbMethod() {
    override fun getName(): String {
        return "awardToast"
    }

    override fun handle(params: BridgeParams, callback: JsbCallback, type: BridgeType) {
        Logger.d("js-bridge", "$name called with params $params")
        val context = contextProviderFactory?.get(Context::class.java)
        if (context != null) {
            val text  = params.getString("text")

            if (!TextUtils.isEmpty(text)) {
                AlveNixConfigManager.getInstance().showToast(context, text)
            }

            // Success is reported even when "text" was empty and no toast was shown.
            onSuccess(callback, LinkedHashMap(), "success")
        } else {
            onFailure(callback, 0, "context not provided in host")
        }
    }
}
