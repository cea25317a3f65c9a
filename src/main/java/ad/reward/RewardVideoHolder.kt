/*
 * Holds one loaded rewarded-video ad from one of several ad SDKs, with `platform` choosing which
 * nullable ad field `isReady` and `show` consult. A loader builds the holder, stores the matching
 * SDK object in its field and sets `platform`, after which callers check `isReady` before calling
 * `show`. `release` drops the references to the GDT, TT, Gromore and Baidu ads and destroys the
 * Gromore ad's mediation manager first.
 */
package ad.reward

import android.app.Activity
import com.baidu.mobads.sdk.api.RewardVideoAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsVideoPlayConfig
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit
import com.qq.e.ads.rewardvideo.RewardVideoAD

class RewardVideoHolder(
    var platform: AdPlatform = AdPlatform.ALL,
    adUnit: AdUnit,
    private val loadTime: Long = System.currentTimeMillis(),
    var gdtAd: RewardVideoAD? = null,
    var ttAd: TTRewardVideoAd? = null,
    var gromoreAd: TTRewardVideoAd? = null,
    var baiduAd: RewardVideoAd? = null,
    var ksAd: KsRewardVideoAd? = null
) {


    /**
     * 广告释放
     * */
    fun release() {
        ttAd = null
        gdtAd = null
        gromoreAd?.mediationManager?.destroy(); gromoreAd = null
        baiduAd = null
    }


    fun isReady(): Boolean {
        when (platform) {
            AdPlatform.TT -> {
                // True only while the milliseconds since `loadTime` are below
                // `expirationTimestamp`; for example, loaded 1000 ms ago with 5000 gives true. A
                // null `ttAd` compares against 0, so the check fails.
                if (System.currentTimeMillis() - loadTime < (ttAd?.expirationTimestamp
                        ?: 0)
                ) {
                    return true
                }
            }
            AdPlatform.GDT -> {
                return gdtAd?.isValid() ?: false
            }
            AdPlatform.BAI_DU -> {
                return baiduAd?.isReady ?: false
            }
            AdPlatform.KS -> {
                return ksAd?.isAdEnable ?: false
            }
            AdPlatform.GROMORE -> {
                return gromoreAd?.mediationManager?.isReady ?: false
            }
            else -> {}
        }
        // Reached by a TT ad that fails the time check and by `ALL` or any other platform, so
        // those count as not ready.
        return false
    }

    /**
     * `function` receives a short tip only on failure paths; a null GDT, TT or Baidu ad is skipped
     * silently, and any exception thrown while showing is caught and reported as a tip.
     */
    fun show(activity: Activity, tag: String, function: ((tips: String) -> Unit)?) {
        try {
            when (platform) {
                AdPlatform.GDT -> {
                    gdtAd?.showAD()
                }

                AdPlatform.TT -> {
                    ttAd?.showRewardVideoAd(activity)
                }

                AdPlatform.GROMORE -> {
                    if (gromoreAd != null) {
                        gromoreAd?.showRewardVideoAd(activity)
                    } else {
                        function?.invoke("gromore 广告状态异常")
                    }
                }

                AdPlatform.BAI_DU -> {
                    baiduAd?.show()
                }

                AdPlatform.KS -> {
                    // The Kuaishou ad is checked again here, so a disabled ad yields a tip instead
                    // of a show call.
                    if (ksAd == null || !(ksAd?.isAdEnable ?: false)) {
                        function?.invoke("快手广告状态异常")
                    } else {
                        ksAd?.showRewardVideoAd(
                            activity, KsVideoPlayConfig.Builder()
                                .videoSoundEnable(false)
                                .build()
                        )
                    }
                }

                else -> {
                    function?.invoke("暂无广告")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            function?.invoke("广告异常")
        }

    }
}
