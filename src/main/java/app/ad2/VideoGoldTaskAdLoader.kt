/*
 * Configures the shared unlock-ad loader for the AD_VIDEO_TASK unit, taking its rule code from
 * ruleCodeOf, with a 20-second timeout and automatic retry on failure.
 */
package app.ad2

import android.app.Activity
import ad.unlock2.UnlockAdLoader
import com.melronia.ad.AdUnit
import ad.listener.AdEventHandler

class VideoGoldTaskAdLoader(
    activity: Activity,
    eventHandler: AdEventHandler?
) : UnlockAdLoader(activity, eventHandler) {
    override val adZone get() = AdUnit.AD_VIDEO_TASK.zone()
    override val groMoreRuleCode: String
        get() = ruleCode + "_G"
    override val ruleCode get() = NativeAdHolder.ruleCodeOf(AdUnit.AD_VIDEO_TASK.name)
    override fun logTag(): String = "VideoGoldTaskAdLoader"
    override fun getTimeoutSeconds() = 20
    override fun isAutoRetry() = true
}
