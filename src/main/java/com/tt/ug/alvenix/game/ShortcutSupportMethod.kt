/*
 * Reports to the page whether a home-screen shortcut can be added, passing ShortcutHelper's status
 * code through together with the device SDK level.
 */
package com.tt.ug.alvenix.game

import android.content.Context
import android.os.Build
import bridge.ServiceProvider.JsbCallback
import bridge.BridgeParams
import bridge.BridgeType
import bridge.AbstractJsbMethod
import com.bytedance.ug.sdk.luckycat.utils.Logger

/**
 * Tells the page whether a home-screen shortcut named "alveNixShortcut" can be added.
 */
class ShortcutSupportMethod : AbstractJsbMethod() {
    override fun getName(): String = "isSupportShortcut"
    override fun handle(
        params: BridgeParams,
        callback: JsbCallback,
        type: BridgeType
    ) {
        Logger.d("js-bridge", "$name called with params $params")
        val context =
            contextProviderFactory?.get(Context::class.java) ?: kotlin.run {
                onFailure(callback, 0, "context not provided in host")
                return
            }
        val shortcutStatus = ShortcutHelper.getShortcutStatus(context, "alveNixShortcut")
        Logger.i("CheckSupportShortcutMethod", "isSupportCreateShortcut : $shortcutStatus")
        val resultMap = mutableMapOf<String, Any?>()
        // isSupport starts false and turns true only for status 0; any code other than 0 or -2
        // leaves just isSupport false, osVersion and the raw code.
        resultMap["isSupport"] = false
        resultMap["osVersion"] = Build.VERSION.SDK_INT
        resultMap["code"] = shortcutStatus
        // 0: shortcut can be created, -2: shortcut already exists
        when (shortcutStatus) {
            0 -> {
                resultMap["isSupport"] = true
            }
            -2 -> {
                // shortcutExist is written only in this case, so in every other case it is absent
                // rather than false.
                resultMap["shortcutExist"] = true
            }
        }
        onSuccess(callback, resultMap, "success")
    }
}
