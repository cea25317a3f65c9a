/*
 * Hides a named view in the browser screen for the "alvenixHideView" bridge call. The host
 * Activity must be provided and must be an AlveNixBrowserActivity; otherwise the call fails with
 * code 0 before anything is hidden.
 */
package unnamed

import android.app.Activity
import bridge.ServiceProvider.JsbCallback
import bridge.BridgeParams
import bridge.BridgeType
import com.bytedance.ug.sdk.luckycat.impl.browser.AlveNixBrowserActivity
import com.bytedance.ug.sdk.luckycat.utils.Logger
import bridge.AbstractJsbMethod

class HideViewHandler : AbstractJsbMethod() {
    override fun getName(): String {
        return "alvenixHideView"
    }

    override fun handle(
        params: BridgeParams,
        callback: JsbCallback,
        type: BridgeType
    ) {
        Logger.d("js-bridge", "${getName()} called with params $params")
        val activity =
            contextProviderFactory?.get(Activity::class.java)
        if (activity == null) {
            onFailure(callback, 0, "activity not provided in host")
            return
        }

        val browserActivity = activity as? AlveNixBrowserActivity
        if (browserActivity == null) {
            onFailure(callback, 0, "not AlveNixBrowserActivity")
            return
        }

        // The "view" string is passed as read, with no null or empty check, and success follows
        // whatever hideViewByName does with it.
        browserActivity.hideViewByName(params.getString("view"))

        onSuccess(callback, mutableMapOf<String, Any>(), "success")
    }
}
