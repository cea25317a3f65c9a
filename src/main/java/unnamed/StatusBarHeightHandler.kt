/*
 * Returns the status bar height under "status_bar_height" for the "alvenixGetStatusBarHeight"
 * bridge call, measured by ImmersedStatusBarHelper with the context held by AlveNixConfigManager.
 */
package unnamed

import android.content.Context
import bridge.ServiceProvider.JsbCallback
import bridge.BridgeParams
import bridge.BridgeType
import com.bytedance.ug.sdk.luckycat.utils.ImmersedStatusBarHelper
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.tt.ug.le.game.AlveNixConfigManager
import bridge.AbstractJsbMethod

class StatusBarHeightHandler : AbstractJsbMethod() {
    override fun getName(): String {
        return "alvenixGetStatusBarHeight"
    }

    override fun handle(
        params: BridgeParams,
        callback: JsbCallback,
        type: BridgeType
    ) {
        Logger.d("js-bridge", "${getName()} called with params $params")
        try {
            val map: MutableMap<String, Any> = mutableMapOf()
            // This context is nullable and goes to the helper unchecked, so the helper's handling
            // of null decides the outcome.
            val context: Context? = AlveNixConfigManager.getInstance().context
            map["status_bar_height"] = ImmersedStatusBarHelper.getStatusBarHeight(context, false)
            onSuccess(callback, map, "success")
        } catch (e: Throwable) {
            // Any throwable becomes a failure with code 0 and its message, or an empty string when
            // there is none.
            val msg = e.message
            onFailure(
                callback, 0, if (msg == null) "" else msg
            )
        }
    }
}
