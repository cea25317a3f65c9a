/*
 * Forwards the display events of one mediated splash ad to the adapter's lifecycle listener, using
 * the adapter's platform and the requested AdUnit. On show, if the mediation manager reports the
 * winning network's ecpm, it reports a new AdUnit built from that data and the platform resolved
 * from its SDK names instead.
 */
package ad.splash

import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit
import ad.init.AdUnitFilter

class GromoreSplashListener(
    private val adpater: GromoreSplashAdapter, private val splashAd: CSJSplashAd, private val unit: AdUnit
) : CSJSplashAd.SplashAdListener {

    override fun onSplashAdShow(ad: CSJSplashAd?) {
        var showUnit: AdUnit? = null
        var platform = adpater.platform
        // Without ecpm data, the requested unit and the adapter's platform are reported.
        splashAd.mediationManager?.showEcpm?.let {
            AdUnitFilter.logEcpm(it,adpater.tag)
            showUnit = AdUnit()
            platform = AdPlatform.UNKNOWN_AD.fromSdkName(it.sdkName,it.customSdkName)
            showUnit?.ad_code = it.slotId
            showUnit?.source = platform.sourceType()
            showUnit?.custom_ecpm = it.ecpm
            showUnit?.gm = true
        }

        adpater.listener?.onAdExpose(platform, showUnit?:unit)
    }

    override fun onSplashAdClick(ad: CSJSplashAd?) {
        adpater.listener?.onAdClose(adpater.platform, unit)
    }

    override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
        adpater.listener?.onAdPlayStateChanged(adpater.platform, unit, true, true)
    }
}
