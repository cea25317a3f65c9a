/*
 * Handles the "alvenixSetStatusBar" JS bridge call by setting the host Activity's status bar text
 * style and background color from text_color and bg_color. A missing or destroyed Activity, an
 * invalid color or any thrown error is reported with onFailure code 0; otherwise onSuccess gets an
 * empty map.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import bridge.AbstractJsbMethod
import com.bytedance.ug.sdk.luckycat.utils.ImmersedStatusBarHelper
import com.bytedance.ug.sdk.luckycat.utils.Logger
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider
import java.util.LinkedHashMap

/**
 * 设置状态栏颜色
 */
class SetStatusBarHandler : AbstractJsbMethod() {

    override fun getName(): String = "alvenixSetStatusBar"

    override fun handle(params: BridgeParams, callback: ServiceProvider.JsbCallback, type: BridgeType) {
        Logger.d("js-bridge", "$name called with params $params")
        val textColor = params.getString("text_color")
        val backgroundColor = params.getString("bg_color")

        val activity = contextProviderFactory?.get(Activity::class.java)
            ?: return onFailure(callback, 0, "activity not provided in host")

        try {
            // Activity.isDestroyed exists only from API 17, so older devices skip this check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed) {
                onFailure(callback, 0, "is destroyed")
                return
            }
            // "white" turns light-status-bar mode off and "black" turns it on; any other value
            // leaves the text style unchanged.
            when (textColor) {
                "white" -> ImmersedStatusBarHelper.setUseLightStatusBar(activity.window, false)
                "black" -> ImmersedStatusBarHelper.setUseLightStatusBar(activity.window, true)
            }
            if (!TextUtils.isEmpty(backgroundColor)) {
                // An unparsable string such as "red1" makes parseColor throw, and the catch turns
                // that into a failure callback.
                val color = Color.parseColor(backgroundColor)
                ImmersedStatusBarHelper.setStatusBarColor(activity, color)
            }
            onSuccess(callback, LinkedHashMap(), "success")
        } catch (e: Throwable) {
            onFailure(callback, 0, e.message.orEmpty())
        }
    }
}
