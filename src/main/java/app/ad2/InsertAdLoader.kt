package app.ad2

import android.app.Activity
import ad.listener.AdStatusListener
import ad.unlock.UnlockAdLoader
import com.melronia.ad.AdUnit

/**
 * Interstitial loader for the insert-ad scenes. It reads the same AD_INSERT rule that
 * InsertAdManager checks, with a 5 s timeout, and shows the ad as soon as it has loaded.
 */
class InsertAdLoader(activity: Activity, listener: AdStatusListener?) :
        UnlockAdLoader(activity, listener) {

    override val adZone: String get() = AdUnit.AD_INSERT.zone()
    override val ruleCode: String get() = NativeAdHolder.ruleCodeOf(AdUnit.AD_INSERT.name)
    override fun logTag(): String = "InsertAdLoader"
    override fun abstract_isTimeoutEnabled() = true
    override fun abstract_getTimeoutSeconds() = 5
}
