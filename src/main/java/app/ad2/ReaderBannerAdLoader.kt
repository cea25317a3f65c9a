/*
 * Loads banner ads for the reader page, sized to the screen width with a height of width divided
 * by 6.4. It asks for more ads at mid-range daily reading times, and it hands out views only off
 * the listen-reader activity unless ignoreListen is set.
 */
package app.ad2

import android.app.Activity
import com.hk.zalratec.module.read.ListenReaderActivity
import com.hk.zalratec.widget.page.FeedsAdController
import com.melronia.ad.AdUnit
import ad.gromore.AdBannerItem
import com.dalreto.base.BaseAppManager
import ad.init.DisplayUtils
import nativead.NativeAdLoader

class ReaderBannerAdLoader(
    activity: Activity,
    private val ignoreListen: Boolean = false
) : NativeAdLoader(activity) {
    override val adZone get() = AdUnit.AD_READ_BANNER.zone()
    override val groMoreRuleCode: String
        get() = ruleCode + "_G"
    override val ruleCode get() = NativeAdHolder.ruleCodeOfV2(AdUnit.AD_READ_BANNER.name)
    override fun logTag(): String = "ReaderBannerAdLoader"
    override fun adWidth() = DisplayUtils.getScreenWidthDp(BaseAppManager.getInstance().application).toInt()
    /**
     * For example, a 360 dp wide screen gives a 56 dp tall banner, since 360 / 6.4 = 56.25, which
     * is truncated.
     */
    override fun adHeight() = (DisplayUtils.getScreenWidthDp(BaseAppManager.getInstance().application) / 6.4f).toInt()

    override fun reqCount(): Int {
        // Daily reading time is divided by 60 and compared in whole minutes: 10 through 26 minutes
        // request 2 ads; 9 or 27 minutes request 1.
        val minutes = FeedsAdController.getTodayReadTime() / 60
        return if (10 <= minutes && minutes < 27) 2 else 1
    }

    fun obtainAdViewChecked(function: (AdBannerItem) -> Unit) {
        if (ignoreListen) {
            obtainAdView(function)
        } else if (activity !is ListenReaderActivity) {
            obtainAdView(function)
        }
    }
}
