/*
 * Requests one banner express ad from TTAdSdk for an ad unit and hands each returned
 * TTNativeExpressAd to the shared AdEventListener inside an AdBannerItem. load records the unit's
 * sort and expiry, lazily creates one TTAdNative that later loads reuse, builds an AdSlot sized
 * from `draw` and the height, and submits it. Results come back through the
 * NativeExpressAdListener. release clears the TTAdNative and sets isDestroy, after which SDK
 * errors are no longer forwarded.
 */
package ad.gromore

import android.app.Activity
import android.os.SystemClock
import app.image.LogUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit
import ad.listener.AdEventListener
import download.PausedToastListener

class TtBannerLoader(
    val activity: Activity?,
    tagInfo: String,
    callBack: AdEventListener,
    width: Int,
    height: Int
) : BannerAdLoader<List<AdBannerItem>>(callBack, tagInfo, width, height) {

    override val platform: AdPlatform
        get() = AdPlatform.TT
    private var adNative: TTAdNative? = null
    /**
     * Both are copied from the ad unit on each load and read when the results are wrapped.
     */
    private var sort: Int = 0
    private var expireTime: Long = 0L
    override fun load(adUnit: AdUnit) {
        adUnit.ad_code?.let { id ->
            try {
                LogUtils.info(tag, "\u7a7f\u5c71\u7532banner\u5e7f\u544a\u4f4dID\uff1a" + id)
                getCallback()?.onAdClick(platform, adUnit)
                sort = adUnit.sort
                // expire_time is scaled by 60 × 1000, so 2 becomes 120 000 ms.
                expireTime = adUnit.expire_time * 60L * 1000L
                // Created only when absent, so repeated loads share one instance until release
                // sets it back to null.
                adNative = adNative ?: TTAdSdk.getAdManager().createAdNative(activity)
                val adSlot = AdSlot.Builder()
                    .setCodeId(id) //广告位id
                    .setSupportDeepLink(true)
                    .setAdCount(1) //请求广告数量
                    .setExpressViewAcceptedSize(
                        draw.toFloat(),
                        height.toFloat()
                    ) //期望模板广告view的size,单位dp
                    .build()

                adNative?.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
                    override fun onError(code: Int, error: String) {
                        try {
                            // Errors after release are dropped because release sets isDestroy.
                            if (isDestroy) return
                            getCallback()?.onAdFail(platform, adUnit, code, error)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onNativeExpressAdLoad(list: List<TTNativeExpressAd>) {
                        try {
                            val mAdBannerItem = ArrayList<AdBannerItem>()
                            // An empty result is reported as a successful load with no items.
                            if (list.size <= 0) {
                                getCallback()?.onAdListLoaded(platform, adUnit, mAdBannerItem)
                                return
                            }
                            SystemClock.elapsedRealtime()
                            list.forEach { ad ->
                                val adBannerItem = AdBannerItem(
                                    platform = platform,
                                    adUnit = adUnit,
                                    sort = sort,
                                    expireMillis = expireTime,
                                    expressAd = ad,
                                )
                                // Each ad gets its download listener before the list is handed on.
                                ad.setDownloadListener(PausedToastListener())
                                mAdBannerItem.add(adBannerItem)
                            }
                            getCallback()?.onAdListLoaded(platform, adUnit, mAdBannerItem)
                        } catch (e: Exception) {
                            // Exceptions while wrapping are only logged; no onAdFail is sent for
                            // them.
                            e.printStackTrace()
                        }
                    }

                })
                // Reported as soon as the request is submitted, without waiting for the listener.
                getCallback()?.onAdLoad(platform, adUnit)
            } catch (e: Exception) {
                e.printStackTrace()
                // Covers exceptions from creating the native loader, building the slot or
                // submitting it.
                getCallback()?.onAdFail(platform, adUnit, -10002, "\u5e7f\u544a\u521d\u59cb\u5316\u5931\u8d25")
            }
        } ?: getCallback()?.onAdFail(platform, adUnit, -10002, "\u5e7f\u544aid\u4e3a\u7a7a")
    }

    override fun release() {
        super.release()
        LogUtils.info(tag, "release==========" + isDestroy)
        adNative = null
        // Set after super.release, so onError callbacks still pending from earlier loads return
        // early.
        isDestroy = true
    }
}
