/*
 * Loads one GDT unified banner per call and reports its outcome to the shared event listener. load
 * builds a UnifiedBannerView with an inline listener, starts loading it, and wraps the view in an
 * AdBannerItem kept in bannerAd. When the ad arrives, that stored item is delivered as a one-item
 * list, and on failure it is destroyed after the failure is reported. A missing ad code or a setup
 * exception becomes a -10002 failure, and release destroys the stored item.
 */
package ad.gromore

import android.app.Activity
import app.image.LogUtils
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError
import ad.listener.AdEventListener

class GdtBannerLoader(
    val activity: Activity?,
    tagInfo: String, // 标签信息
    callBack: AdEventListener, // 回调
    draw: Int, // 广告宽度
    height: Int, // 广告高度
) : BannerAdLoader<List<AdBannerItem>>(callBack,tagInfo, draw, height) {
    /**广点通*/
    var bannerAd: AdBannerItem? = null

    /**标记顺序id*/
    private var sort = 0
    /**过期时间*/
    private var expireMillis = 0L

    override val platform: AdPlatform = AdPlatform.GDT

    override fun load(adUnit: AdUnit) {
        adUnit.ad_code?.let { adId ->
            try {
                LogUtils.info(tag, "${platform.displayName()}banner广告位ID：${adId}")
                getCallback()?.onAdClick(platform, adUnit)
                sort = adUnit.sort
                // Minutes to milliseconds, e.g. 2 becomes 120000; toLong comes first so the
                // product stays in Long.
                expireMillis = adUnit.expire_time.toLong() * 60 * 1000
                val bannerView =
                    UnifiedBannerView(
                        activity, adId,
                        object : UnifiedBannerADListener {
                            override fun onNoAD(adError: AdError) {
                                try {
                                    // Failures that arrive after release are dropped.
                                    if (isDestroy) return
                                    getCallback()?.onAdFail(platform, adUnit, adError.errorCode, adError.errorMsg)
                                    // The item for the failed load wraps a view that will not show
                                    // an ad, so it is destroyed.
                                    bannerAd?.destroy()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            override fun onADReceive() {
                                LogUtils.info(tag, "GDT banner 加载成功: ${adId}")
                                try {
                                    // If no item is stored yet, the receive event reports nothing.
                                    bannerAd?.let {
                                        getCallback()?.onAdListLoaded(platform, adUnit, listOf(it))
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            override fun onADExposure() {
                                // Exposure is reported to the listener as a show event.
                                getCallback()?.onAdShow(platform, adUnit)
                            }

                            override fun onADClosed() {
                                LogUtils.info(tag, "${platform.displayName()} banner 关闭成功: ${adId}")
                            }

                            override fun onADClicked() {
                                getCallback()?.onAdClose(platform, adUnit)
                            }

                            override fun onADLeftApplication() {

                            }

                        })
                bannerView.setRefresh(0);
                bannerView.loadAD()
                // Each load replaces any earlier item without destroying it; only the latest one
                // is reachable for release.
                bannerAd = AdBannerItem(
                    platform,
                    adUnit,
                    sort = sort,
                    expireMillis = expireMillis,
                    gdtBanner = bannerView
                )
                getCallback()?.onAdLoad(platform, adUnit)
            } catch (e: Exception) {
                e.printStackTrace()
                // An exception while creating or loading the view gives the same -10002 code as a
                // missing ad code, with its own message.
                getCallback()?.onAdFail(
                    platform,
                    adUnit,
                    -10002,
                    "广告初始化失败"
                )
            }
        } ?: run {
            getCallback()?.onAdFail(
                platform,
                adUnit,
                -10002,
                "广告id为空"
            )
        }

    }

    /**
     * Destroys the latest item after super.release has flagged the loader destroyed and cleared
     * the listener.
     */
    override fun release() {
        super.release()
        LogUtils.info(tag, "release==========" + isDestroy)
        isDestroy = true
        bannerAd?.destroy()
    }

}
