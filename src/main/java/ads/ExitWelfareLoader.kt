package ads

import android.app.Activity
import ad.unlock2.UnlockAdLoader
import app.ad2.NativeAdHolder
import com.melronia.ad.AdUnit
import ad.listener.AdEventHandler

/**
 * Reward video of the exit welfare: watched to the end on leaving the app, it grants the VIP days
 * of its rule (reward_vip_time).
 */
class ExitWelfareLoader(
    activity: Activity,
    eventHandler: AdEventHandler?
) : UnlockAdLoader(activity, eventHandler) {
    override val adZone get() = AdUnit.AD_EXIT_WELFARE.zone()
    override val groMoreRuleCode: String
        get() = ruleCode + "_G"
    override val ruleCode get() = NativeAdHolder.ruleCodeOf(AdUnit.AD_EXIT_WELFARE.name)
    override fun logTag(): String = "ExitWelfareLoader"
    override fun getTimeoutSeconds() = 15
    override fun isAutoRetry() = true
}
