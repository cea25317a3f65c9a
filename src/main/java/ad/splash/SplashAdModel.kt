/*
 * Holds one loaded splash ad from one of several ad SDKs, tagged with its platform, and puts it on
 * screen. showSplashAd empties the container, then uses the field that matches platformEnum. For
 * TT and GROMORE it adds the ad's splashView, for GDT, Baidu and BeiZi the ad shows itself into
 * the container, and for KS it adds the stored view.
 */
package ad.splash

import android.view.View
import android.view.ViewGroup
import com.baidu.mobads.sdk.api.SplashAd
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit
import com.qq.e.ads.splash.SplashAD

data class SplashAdModel(
    //广告平台
    val platformEnum: AdPlatform,

    //广告位id
    var adUnit: AdUnit,

    val ttSplashAd: CSJSplashAd? = null,

    val gdtSplashAd: SplashAD? = null,

    val baiduSplashAd: SplashAd? = null,

    val beiZiSplashAd: com.beizi.fusion.SplashAd? = null,

    val ksSplashAd: View? = null,

    val groMoreSplashAd: CSJSplashAd? = null
) {
    /**
     * If the field for platformEnum is null, the container is only emptied and nothing is shown.
     */
    fun showSplashAd(adContainer: ViewGroup, tag: String) {
        adContainer.run {
            removeAllViews()
            if (platformEnum == AdPlatform.TT && ttSplashAd != null) {
                addView(ttSplashAd.splashView)
            } else if (platformEnum == AdPlatform.GDT && gdtSplashAd != null) {
                gdtSplashAd.showAd(adContainer)
            } else if (platformEnum == AdPlatform.BAI_DU && baiduSplashAd != null) {
                baiduSplashAd.show(adContainer)
            } else if (platformEnum == AdPlatform.BEI_ZI && beiZiSplashAd != null) {
                beiZiSplashAd.show(adContainer)
            } else if (platformEnum == AdPlatform.KS && ksSplashAd != null) {
                // The view is sized to fill the container before it is added.
                ksSplashAd.layoutParams = ViewGroup.LayoutParams(
                        /* width = */ ViewGroup.LayoutParams.MATCH_PARENT,
                        /* height = */ ViewGroup.LayoutParams.MATCH_PARENT
                    )
                addView(ksSplashAd)
            } else if (platformEnum == AdPlatform.GROMORE && groMoreSplashAd != null) {
                addView(groMoreSplashAd.splashView)
            }
        }
    }
}
