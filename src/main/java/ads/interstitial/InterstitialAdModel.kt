/*
 * Holds one loaded interstitial ad for whichever network filled it, with one nullable slot per
 * network SDK. show dispatches on platform and uses only the slot for that platform. Exceptions,
 * some missing or invalid ads and unhandled platforms are reported as a message through the
 * optional function. destroy clears the GDT, TT, mediation and Baidu slots and calls the SDK
 * destroy on the latter two.
 */
package ads.interstitial

import android.app.Activity
import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsVideoPlayConfig
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD

data class InterstitialAdModel(var platform: AdPlatform=AdPlatform.ALL,
                               val adUnit: AdUnit,
                               var gdtRewardVideoAd: UnifiedInterstitialAD? = null,
                               var ttVideoAd: TTFullScreenVideoAd? = null,
                               var groMoreAd: TTFullScreenVideoAd? = null,
                               var baiDuVideoAd: ExpressInterstitialAd? = null,
                               var ksRewardVideoAd: KsInterstitialAd? = null
) {
    /**
     * 销毁广告
     */
    fun destroy() {

        ttVideoAd=null
        gdtRewardVideoAd = null
        groMoreAd?.mediationManager?.destroy()
        groMoreAd = null
        baiDuVideoAd?.destroy()
        baiDuVideoAd = null

    }


    fun show(activity: Activity,tag:String,function: ((msg:String)->Unit)? = null) {
        try {
            when(platform){
                AdPlatform.GDT->{
                    // A GDT ad that is not valid is not shown; the caller gets a message instead.
                    if (gdtRewardVideoAd?.isValid == true){
                        gdtRewardVideoAd?.show(activity)
                    }else{
                        function?.invoke("gdt广告状态异常")
                    }
                }
                // A null TT or Baidu slot shows nothing and sends no message.
                AdPlatform.TT->{
                    ttVideoAd?.showFullScreenVideoAd(activity)
                }
                AdPlatform.BAI_DU->{
                    baiDuVideoAd?.show(activity)
                }
                AdPlatform.KS->{
                    // The message is sent when ksRewardVideoAd is null, because the safe call then
                    // yields null and ?: applies.
                    ksRewardVideoAd?.showInterstitialAd(
                        activity, KsVideoPlayConfig.Builder()
                            .videoSoundEnable(false).build()
                    )?:function?.invoke("快手广告状态异常")
                }
                AdPlatform.GROMORE->{
                    // As in the KS branch, the message is sent when groMoreAd is null.
                    groMoreAd?.showFullScreenVideoAd(activity)?: function?.invoke("gromore 广告状态异常")
                }
                else -> {
                    function?.invoke("暂无广告")
                }
            }
        }catch (e:Exception){
            // Any Exception thrown by a show call is caught and turned into a message, so show
            // does not pass it on to the caller.
            e.printStackTrace()
            function?.invoke("广告异常")
        }

    }

}
