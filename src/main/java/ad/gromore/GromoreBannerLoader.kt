/*
 * Requests Gromore banner express ads for one ad unit and turns each returned TTNativeExpressAd
 * into an AdBannerItem for the AdEventListener held by the base loader. load reads the unit's
 * code, expiry and sort, creates a TTAdNative from the activity the first time it is needed,
 * builds an AdSlot and registers a listener. The listener's error and load callbacks report back
 * through getCallback(). Once release sets isDestroy, the isDestroy checks in load and in the
 * callbacks return before reporting anything.
 */
package ad.gromore

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit
import ad.init.AdUnitFilter
import ad.listener.AdEventListener
import app.image.LogUtils
import app.image.ScreenUtils
import download.PausedToastListener

class GromoreBannerLoader(
    val activity: Activity?,
    tagInfo: String,
    callBack: AdEventListener,
    width: Int,
    height: Int
) : BannerAdLoader<List<AdBannerItem>>(callBack, tagInfo, width, height) {

    /**
     * Created on the first load that gets past the isDestroy check, then reused by later loads on
     * this loader.
     */
    var adNative: TTAdNative? = null
    /**
     * Points at the item built for the last ad of the most recent successful load; onError reads
     * it only to log that ad's mediation info.
     */
    var currentItem: AdBannerItem? = null
    var expireTime = 0L
    var sort = 0

    override val platform: AdPlatform
        get() = AdPlatform.GROMORE

    override fun load(adUnit: AdUnit) {
        val adUnitCode = adUnit.ad_code
        adUnitCode?.let { unitCode ->
            try {
                if (isDestroy) {
                    return
                }
                LogUtils.info(tag, "加载 gromore banner广告位ID：$unitCode")
                getCallback()?.onAdClick(platform, adUnit)
                // expire_time is in minutes and is turned into milliseconds, e.g. 30 becomes 30 *
                // 60 * 1000 = 1,800,000; converting to Long before multiplying keeps large values
                // from overflowing Int.
                expireTime = adUnit.expire_time.toLong() * 60 * 1000
                sort = adUnit.sort
                if (adNative == null) {
                    adNative = TTAdSdk.getAdManager().createAdNative(activity)
                }
                // The ad count is the callback's type, or 1 when there is no callback; the
                // accepted image width is draw in dp converted to pixels, with height 0.
                val adSlot = AdSlot.Builder()
                    .setCodeId(unitCode)
                    .setSupportDeepLink(true)
                    .setAdCount(getCallback()?.type ?: 1)
                    .supportRenderControl()
                    .setMediationAdSlot(createSlotBuilder().build())
                    .setImageAcceptedSize(ScreenUtils.dp2px(draw.toFloat()), 0)
                    .build()
                // The listener checks isDestroy itself, so a load result or a failed-load report
                // that comes back after release is dropped.
                adNative?.loadBannerExpressAd(
                    adSlot,
                    object : TTAdNative.NativeExpressAdListener {

                        // Mediation info is logged from the previous load's item, if there is one,
                        // before the failure is passed on with the SDK's own code and message.
                        override fun onError(code: Int, error: String?) {
                            currentItem?.nativeExpressAd?.mediationManager?.let { manager ->
                                AdUnitFilter.logLoadInfo(manager, tag)
                            }
                            LogUtils.info(tag, "gromore error: $code $error")
                            try {
                                if (isDestroy) {
                                    return
                                }
                                getCallback()?.onAdFail(platform, adUnit, code, error)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                            if (isDestroy) {
                                return
                            }
                            // A null or empty result is reported as a failure for this load.
                            if (ads.isNullOrEmpty()) {
                                getCallback()?.onAdFail(platform, adUnit, -10002, "广告列表为空")
                                return
                            }
                            val loadItems = mutableListOf<AdBannerItem>()
                            // Each ad becomes its own item carrying the unit's sort and expiry in
                            // milliseconds; after the loop currentItem refers to the last one.
                            ads.forEach { ad ->
                                AdUnitFilter.logLoadInfo(ad.mediationManager, tag)
                                currentItem = AdBannerItem(
                                    platform,
                                    adUnit,
                                    sort,
                                    expireMillis = expireTime,
                                    nativeExpressAd = ad
                                )
                                loadItems.add(currentItem!!)
                                ad.setDislikeCallback(
                                    activity,
                                    object : TTAdDislike.DislikeInteractionCallback {
                                        override fun onSelected(
                                            position: Int, value: String?, enforce: Boolean,
                                        ) {
                                            //用户选择不喜欢原因后，移除广告展示
                                            val adView: View? = ad.expressAdView
                                            // Nothing happens when the ad has no express view,
                                            // when that view has no parent, or when the parent is
                                            // not a ViewGroup.
                                            adView?.let {
                                                it.parent?.let { parent ->
                                                    (parent as? ViewGroup)?.let { group ->
                                                        group.removeView(ad.expressAdView)
                                                    }
                                                }
                                            }
                                        }

                                        override fun onCancel() {
                                        }

                                        override fun onShow() {
                                        }
                                    })
                                // Only download-type ads get a PausedToastListener as their
                                // download listener.
                                if (ad.interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                                    ad.setDownloadListener(PausedToastListener())
                                }
                            }
                            // All items from one response go out in a single call, in the order
                            // the SDK returned them.
                            getCallback()?.onAdListLoaded(platform, adUnit, loadItems)
                        }
                    })
                // Called as soon as the request is handed to the SDK, regardless of whether the
                // listener has fired yet.
                getCallback()?.onAdLoad(platform, adUnit)
            } catch (e: Exception) {
                // Any exception while building or issuing the request is reported with code
                // -10002, the same code used for an empty result or a missing ad code.
                e.printStackTrace()
                getCallback()?.onAdFail(platform, adUnit, -10002, "广告初始化失败")
            }
        } ?: run {
            // Reached only when ad_code is null, so no request is made for this unit.
            getCallback()?.onAdFail(platform, adUnit, -10002, "广告id为空")
        }
        if (isDestroy) {
            return
        }
    }

    /**
     * Marks the loader destroyed after the base release, so later load calls return at once and
     * pending listener callbacks stop reporting.
     */
    override fun release() {
        super.release()
        LogUtils.info(tag, "release==========$isDestroy")
        isDestroy = true
    }
}
