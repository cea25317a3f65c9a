/*
 * Configures the shared unlock-ad loader for the AD_CLEAR_UNLOCK unit, using a 10-second timeout
 * and automatic retry, and exposes the clear duration from the loaded rule.
 */
package app.ad2

import android.app.Activity
import ad.unlock2.UnlockAdLoader
import com.melronia.ad.AdUnit
import ad.listener.AdEventHandler

class NoReaderAdRewardAdLoader(
    activity: Activity,
    eventHandler: AdEventHandler?
) : UnlockAdLoader(activity, eventHandler) {
    override val adZone get() = AdUnit.AD_CLEAR_UNLOCK.zone()
    fun getClearDuration():Int{
        // Falls back to 30 when no rule entity or no clear_duration is present.
        return adRuleEntity?.clear_duration ?: 30
    }

    override val groMoreRuleCode: String
        get() = ruleCode + "_G"
    override val ruleCode get() = NativeAdHolder.ruleCodeOf(AdUnit.AD_CLEAR_UNLOCK.name)
    override fun logTag(): String = "NoReaderAdRewardAdLoader"
    override fun getTimeoutSeconds() = 10
    override fun isAutoRetry() = true

}
