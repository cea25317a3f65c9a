/*
 * Configures the launch-screen ad for the AD_LAUNCH unit: a 5-second timeout, the timer enabled,
 * full screen width in pixels, and the full screen height minus 90.toPx() as its height.
 */
package app.ad2

import android.app.Activity
import com.melronia.ad.AdUnit
import app.splash.BaseSplashAd
import ad.util.toPx
import com.dalreto.base.BaseAppManager
import ad.init.DisplayUtils
import ad.listener.SplashEventListener

class SplashAdLoader(activity: Activity?, listener: SplashEventListener?) :
    BaseSplashAd(activity, listener) {
    override fun logTag(): String = "SplashAdLoader"
    override val adZone get() = AdUnit.AD_LAUNCH.zone()
    override val groMoreRuleCode: String
        get() = ruleCode + "_G"
    override val ruleCode get() = NativeAdHolder.ruleCodeOfV2(AdUnit.AD_LAUNCH.name)
    override fun getTimeoutSeconds() = 5
    override fun adWidth() = DisplayUtils.getScreenWidthPx(BaseAppManager.getInstance().application)
    override fun adHeight() =
        DisplayUtils.getFullScreenHeight(BaseAppManager.getInstance().application) - 90.toPx()

    override fun isTimerEnabled() = true
}
