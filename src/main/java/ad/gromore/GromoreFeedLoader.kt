/*
 * Requests Gromore feed ads for one ad unit and turns the response into AdBannerItem entries for
 * the AdEventListener held by the base loader. load sets up a TTAdNative and an AdSlot much like a
 * banner request, then onFeedAdLoad picks a layout. When the callback's type is 2 and exactly two
 * ads arrive, both go into one group container; otherwise each ad becomes its own item. An express
 * ad is kept as feedAd with FEED rendering, and any other ad is wrapped in a single-image
 * container with MYSELF rendering. The FeedAdCallback objects built here report failures, clicks
 * and shows, and on a show they describe the winning network as a fresh AdUnit. Setting isDestroy
 * in release stops the failure reports.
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
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.melronia.ad.AdPlatform
import com.melronia.ad.AdTemplateType
import com.hk.draberex.bean.AdUnit
import ad.init.AdUnitFilter
import ad.listener.AdEventListener
import ad.feed.FeedAdCallback
import ad.feed.FeedAdHelper.createFeedAdGroup
import ad.feed.createSingleImage
import app.image.LogUtils
import app.image.ScreenUtils
import download.PausedToastListener

class GromoreFeedLoader(
    val activity: Activity?,
    tag: String,
    callBack: AdEventListener,
    width: Int,
    height: Int
) : BannerAdLoader<List<AdBannerItem>>(callBack, tag, width, height) {

    /**
     * Created on the first load that gets past the isDestroy check and reused afterwards.
     */
    var adNative: TTAdNative? = null
    /**
     * Overwritten for every item built, so after a load it refers to the last item added; onError
     * only uses it to log mediation info.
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
                // Minutes to milliseconds, e.g. 15 gives 15 * 60 * 1000 = 900,000; the Long
                // conversion comes first so the product cannot overflow Int.
                expireTime = adUnit.expire_time.toLong() * 60 * 1000
                sort = adUnit.sort
                if (adNative == null) {
                    adNative = TTAdSdk.getAdManager().createAdNative(activity)
                }
                // The requested ad count comes from the callback's type (1 without a callback);
                // the express view width is draw in dp converted to pixels, with height 0f.
                val adSlot = AdSlot.Builder()
                    .setCodeId(unitCode)
                    .setSupportDeepLink(true)
                    .setAdCount(getCallback()?.type ?: 1)
                    .supportRenderControl()
                    .setMediationAdSlot(createSlotBuilder().build())
                    .setExpressViewAcceptedSize(ScreenUtils.dp2px(draw.toFloat()).toFloat(), 0f)
                    .build()
                adNative?.loadFeedAd(
                    adSlot,
                    object : TTAdNative.FeedAdListener {
                        // The previous item may hold either an express ad or a feed ad, so both
                        // mediation managers are checked and logged before the failure is
                        // reported.
                        override fun onError(code: Int, error: String) {
                            try {
                                currentItem?.nativeExpressAd?.mediationManager?.let { manager ->
                                    AdUnitFilter.logLoadInfo(manager, tag)
                                }
                                currentItem?.feedAd?.mediationManager?.let { manager ->
                                    AdUnitFilter.logLoadInfo(manager, tag)
                                }
                                LogUtils.info(tag, "gromore error: $code $error")
                                if (isDestroy) {
                                    return
                                }
                                getCallback()?.onAdFail(platform, adUnit, code, error)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onFeedAdLoad(list: List<TTFeedAd>) {
                            try {
                                // Read again here rather than passed in, so it reflects the
                                // callback's type at the time the response arrives; the log line
                                // states whether one or two ads will be shown.
                                val adCount = getCallback()?.type ?: 1
                                LogUtils.warn(
                                    tag,
                                    """Gromore 加载banner广告个数: ${list.size}， 将展示${if (adCount == 2 && list.size == 2) "两个" else "一个"}广告"""
                                )
                                val loadItems = mutableListOf<AdBannerItem>()
                                // An empty list builds no items but still ends in onAdListLoaded
                                // with an empty list rather than a failure.
                                if (list.isNotEmpty()) {
                                    // The paired layout needs both a requested count of 2 and
                                    // exactly two ads; with type 2 but only one ad, or type 1 and
                                    // two ads, the per-ad branch below runs instead.
                                    if (adCount == 2 && list.size == 2) {
                                        // Only the first ad's mediation info is logged for the
                                        // pair.
                                        list[0].mediationManager?.let { manager ->
                                            AdUnitFilter.logLoadInfo(manager, tag)
                                        }
                                        // Both ads share one container and one FeedAdCallback, so
                                        // a show from either ad is reported against this unit;
                                        // activity must be non-null here, and if it is null the
                                        // exception is caught below and no list is delivered.
                                        val group = createFeedAdGroup(activity!!, list, object :
                                            FeedAdCallback {
                                            // Render or load errors inside the group are forwarded
                                            // as failures of this unit unless the loader is
                                            // already destroyed.
                                            override fun onError(code: Int, error: String) {
                                                if (isDestroy) {
                                                    return
                                                }
                                                getCallback()?.onAdFail(platform, adUnit, code, error)
                                            }

                                            override fun onAdClicked(
                                                view: View?,
                                                ttNativeAd: TTNativeAd?
                                            ) {
                                                LogUtils.info(tag, "${platform.displayName()} onAdClick")
                                                getCallback()?.onAdClose(platform, adUnit)
                                            }

                                            // A show event with a null ad is ignored and nothing
                                            // is reported.
                                            override fun onAdShow(ttNativeAd: TTNativeAd?) {
                                                if (ttNativeAd != null) {
                                                    // 获胜平台信息
                                                    val showEcpm = ttNativeAd.mediationManager.showEcpm
                                                    // Defaults are the Gromore platform and the
                                                    // requested unit; they are kept when the SDK gives
                                                    // no showEcpm.
                                                    var showAdUnit: AdUnit? =
                                                        null
                                                    var showPlatform = platform
                                                    showEcpm?.let {
                                                        AdUnitFilter.logEcpm(it, tag)
                                                        // The winning network is resolved from the SDK and
                                                        // custom SDK names reported by the mediation layer.
                                                        showPlatform = AdPlatform.UNKNOWN_AD.fromSdk(it.sdkName, it.customSdkName)
                                                        // A new AdUnit is built rather than editing the
                                                        // requested one, holding the winning slot id, the
                                                        // source name of the resolved platform, the winning
                                                        // ecpm, and gm set to true.
                                                        showAdUnit = AdUnit()
                                                        showAdUnit?.ad_code = it.slotId
                                                        showAdUnit?.source = showPlatform.sourceName()
                                                        showAdUnit?.custom_ecpm = it.ecpm
                                                        showAdUnit?.gm = true
                                                    }

                                                    getCallback()?.onAdShow(
                                                        showPlatform,
                                                        showAdUnit ?: adUnit
                                                    )
                                                }
                                            }

                                            override fun onAdCreativeClick(
                                                view: View?,
                                                ttNativeAd: TTNativeAd?
                                            ) {
                                            }
                                        })
                                        // The pair yields exactly one item whose container is the
                                        // group, rendered with MYSELF, so the callback sees a
                                        // single entry for two ads.
                                        currentItem = AdBannerItem(
                                            platform,
                                            adUnit,
                                            sort,
                                            expireTime,
                                            container = group,
                                            renderType = AdTemplateType.MYSELF
                                        )
                                        loadItems.add(currentItem!!)
                                    } else {
                                        // Per-ad path: each ad yields one item, kept in SDK order.
                                        for (ad in list) {
                                            ad.mediationManager?.let { manager ->
                                                AdUnitFilter.logLoadInfo(manager, tag)
                                            }
                                            // The mediation manager's isExpress flag decides the
                                            // item type: express ads are handed over as feedAd
                                            // with FEED rendering, others are wrapped in a
                                            // container built here.
                                            if (ad.mediationManager.isExpress) {
                                                // Express items use named arguments so expireMillis
                                                // and feedAd land on the right parameters; the
                                                // dislike and download setup below applies only to
                                                // these ads.
                                                currentItem = AdBannerItem(
                                                    platform,
                                                    adUnit,
                                                    sort,
                                                    expireMillis = expireTime,
                                                    feedAd = ad,
                                                    renderType = AdTemplateType.FEED
                                                )
                                                loadItems.add(currentItem!!)
                                                //设置不喜欢按钮的回调监听器
                                                ad.setDislikeCallback(
                                                    activity,
                                                    object : TTAdDislike.DislikeInteractionCallback {
                                                        override fun onSelected(
                                                            position: Int,
                                                            value: String?,
                                                            enforce: Boolean
                                                        ) {
                                                            // Choosing a dislike reason detaches the ad's view
                                                            // from its parent, and only when that parent is a
                                                            // ViewGroup; a null view or parent leaves everything
                                                            // as is.
                                                            val parent = ad.adView?.parent
                                                            if (parent != null && parent is ViewGroup) {
                                                                parent.removeView(ad.adView)
                                                            }
                                                        }

                                                        override fun onCancel() {}
                                                        override fun onShow() {}
                                                    })
                                                // Only download-type ads get a PausedToastListener
                                                // as their download listener.
                                                if (ad.interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                                                    ad.setDownloadListener(PausedToastListener())
                                                }
                                            } else {
                                                // A non-express ad is put into a single-image
                                                // container whose callback reports failures, clicks
                                                // and shows for this unit; like the pair branch, it
                                                // needs a non-null activity.
                                                val group =
                                                    createSingleImage(activity!!, ad, object :
                                                        FeedAdCallback {
                                                        override fun onError(
                                                            code: Int,
                                                            error: String
                                                        ) {
                                                            if (isDestroy) {
                                                                return
                                                            }
                                                            getCallback()?.onAdFail(
                                                                platform,
                                                                adUnit,
                                                                code,
                                                                error
                                                            )
                                                        }

                                                        override fun onAdClicked(
                                                            view: View?,
                                                            ttNativeAd: TTNativeAd?
                                                        ) {
                                                            LogUtils.info(
                                                                tag,
                                                                "${platform.displayName()} onAdClick"
                                                            )
                                                            getCallback()?.onAdClose(platform, adUnit)
                                                        }

                                                        // Same show reporting as the pair: the winning
                                                        // network from showEcpm when it is present,
                                                        // otherwise Gromore and the requested unit.
                                                        override fun onAdShow(ttNativeAd: TTNativeAd?) {
                                                            if (ttNativeAd != null) {
                                                                // 获胜平台信息
                                                                val showEcpm =
                                                                    ttNativeAd.mediationManager.showEcpm
                                                                var showAdUnit: AdUnit? = null
                                                                var showPlatform = platform
                                                                showEcpm?.let {
                                                                    AdUnitFilter.logEcpm(
                                                                        it,
                                                                        tag
                                                                    )
                                                                    showPlatform = AdPlatform.UNKNOWN_AD
                                                                        .fromSdk(
                                                                            it.sdkName,
                                                                            it.customSdkName
                                                                        )
                                                                    showAdUnit = AdUnit()
                                                                    showAdUnit?.ad_code = it.slotId
                                                                    showAdUnit?.source =
                                                                        showPlatform.sourceName()
                                                                    showAdUnit?.custom_ecpm = it.ecpm
                                                                    showAdUnit?.gm = true
                                                                }
                                                                getCallback()?.onAdShow(
                                                                    showPlatform,
                                                                    showAdUnit ?: adUnit
                                                                )
                                                            }
                                                        }

                                                        override fun onAdCreativeClick(
                                                            view: View?,
                                                            ttNativeAd: TTNativeAd?
                                                        ) {
                                                        }
                                                    })
                                                // Built with positional sort and expiry like the
                                                // pair item, with the single-image container and
                                                // MYSELF rendering.
                                                currentItem = AdBannerItem(
                                                    platform,
                                                    adUnit,
                                                    sort,
                                                    expireTime,
                                                    container = group,
                                                    renderType = AdTemplateType.MYSELF
                                                )
                                                loadItems.add(currentItem!!)
                                            }
                                        }
                                    }
                                }
                                // Runs for every branch, including an empty response, and delivers
                                // all built items in one call.
                                getCallback()?.onAdListLoaded(platform, adUnit, loadItems)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                // Called as soon as the request is handed to the SDK, regardless of whether the
                // listener has fired yet.
                getCallback()?.onAdLoad(platform, adUnit)
            } catch (e: Exception) {
                // Failures while building or issuing the request are reported with code -10002,
                // which is also the code for a missing ad code.
                e.printStackTrace()
                getCallback()?.onAdFail(platform, adUnit, -10002, "广告初始化失败")
            }
        } ?: run {
            // Reached only when ad_code is null, so no request is made.
            getCallback()?.onAdFail(platform, adUnit, -10002, "广告id为空")
        }
        if (isDestroy) {
            return
        }
    }

    override fun release() {
        // The base release runs first and the flag is set afterwards, so the logged value is the
        // state from before this call.
        super.release()
        LogUtils.info(tag, "release==========$isDestroy")
        isDestroy = true
    }
}
