/*
 * Requests feed ads through the mediation SDK and wraps the results in AdContainer objects for the
 * AdLifecycleListener. load builds an AdSlot from the ad unit, and the SDK's async listener either
 * reports failure or sorts results into one grouped container, per-ad template containers, or
 * per-ad self-rendered views. GromoreAdListener, attached to the self-rendered and grouped views,
 * turns show, click and error events into listener calls. sort and expireMillis are shared fields
 * overwritten on each load and read inside the async callbacks.
 */
package ad.item

import android.app.Activity
import android.view.View
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.melronia.ad.AdPlatform
import com.melronia.ad.AdTemplateType
import com.hk.draberex.bean.AdUnit
import ad.feed.FeedAdCallback
import ad.feed.createByStyle
import ad.feed.createGroup
import ad.init.AdUnitFilter.logEcpm
import ad.init.AdUnitFilter.logLoadInfo
import ad.listener.AdLifecycleListener
import app.image.LogUtils
import app.image.ScreenUtils.dp2px
import download.PausedToastListener

/**
 * style picks the layout used when building self-rendered or grouped views.
 */
class GromoreFeedLoader(
    activity: Activity?, val style: AdScene, callBack: AdLifecycleListener, tag: String, width: Int, height: Int
) : AbstractAdLoader(activity, callBack, tag, width, height) {
    /**
     * Created lazily on the first load and reused by later loads until release clears it.
     */
    var ttAdNative: TTAdNative? = null
    var sort = 0
    /**
     * Milliseconds derived from the ad unit's expire_time in minutes.
     */
    var expireMillis = 0L
    /**
     * Holds the last template ad built by a successful load; onError reads it only for logging.
     */
    var renderedAd: AdContainer? = null
    override val platform = AdPlatform.GROMORE

    override fun load(adUnit: AdUnit) {
        // An ad unit without ad_code is skipped silently, with no callback at all.
        val ad_code = adUnit.ad_code ?: return
        try {
            if (isDestroy) {
                return
            }
            LogUtils.info(tag, "${platform.platformName()}请求信息流广告${ad_code}")
            // The listener's onAdClick is called here, before the request is sent.
            callback?.onAdClick(platform, adUnit)
            // Minutes to milliseconds: expire_time 30 gives 30 * 60 * 1000 = 1,800,000.
            expireMillis = adUnit.expire_time.toLong() * 60 * 1000
            sort = adUnit.sort
            // 创建TTAdNative对象，用于调用广告请求接口
            if (ttAdNative == null) {
                // Built with the activity itself rather than the application context.
                ttAdNative = TTAdSdk.getAdManager().createAdNative(activity)
            }
            // 创建广告请求参数AdSlot
            val adSlot: AdSlot = AdSlot.Builder()
                .setCodeId(ad_code)
                .setSupportDeepLink(true)
                .setAdCount(callback?.type ?: 1)
                .supportRenderControl()
                .setMediationAdSlot(createSlotBuilder().build())
                .setExpressViewAcceptedSize(dp2px(width * 1f).toFloat(), 0f)
                .setImageAcceptedSize(dp2px(width * 1f), 0)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build()
            // 触发广告拉取
            // 调用feed广告异步请求接口
            ttAdNative?.loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
                override fun onError(i: Int, s: String) {
                    try {
                        // Logs the mediation info of an earlier template ad, if any; on a first
                        // load renderedAd is still null and nothing is logged here.
                        renderedAd?.ttFeedAd?.mediationManager?.apply {
                            logLoadInfo(this, tag)
                        }
                        LogUtils.info(tag, "gromore error: $i $s")
                        if (isDestroy) {
                            return
                        }
                        callback?.onAdFail(platform, adUnit, i, s)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFeedAdLoad(list: List<TTFeedAd>) {
                    try {
                        // Chooses the layout: type 3 with 3 ads gives one grouped container; type
                        // 3 with 1 ad, or type 1 with 2 ads, goes through the per-ad loop.
                        val type = callback?.type ?: 1
                        LogUtils.warn(
                            tag,
                            "Gromore 加载信息流广告个数: ${list.size}， 将展示${
                                if (type > 1 && list.size > 1) {
                                    list.size.toString() + "个"
                                } else {
                                    "1个"
                                }
                            }广告"
                        )
                        val adDataList: MutableList<AdContainer> = mutableListOf()
                        if (list.isNotEmpty()) {
                            if (type > 1 && list.size > 1) {
                                list[0].mediationManager?.apply {
                                    logLoadInfo(this, tag)
                                }
                                // A null activity makes the !! throw; the catch below only prints
                                // it, so no list or failure callback is sent.
                                val itemView = createGroup(activity!!, style, list, GromoreAdListener(adUnit))
                                adDataList.add(
                                    AdContainer(
                                        platform = platform,// 平台
                                        adUnit = adUnit,// 广告单元
                                        sort = sort,//广告排序
                                        expireMillis = expireMillis,// 广告过期时间
                                        renderType = AdTemplateType.MYSELF,//完全自定义模板
                                        renderer = itemView
                                    )
                                )
                            } else {
                                for (ad in list) {
                                    ad.mediationManager?.apply {
                                        logLoadInfo(this, tag)
                                    }
                                    //判断广告是模版or自渲染
                                    if (ad.mediationManager.isExpress) {
                                        // Overwritten on each template ad, so after the loop it
                                        // refers to the last one.
                                        renderedAd = AdContainer(
                                            platform = platform,// 平台
                                            adUnit = adUnit,// 广告单元
                                            sort = sort,// 广告排序
                                            expireMillis = expireMillis,// 广告过期时间
                                            ttFeedAd = ad//模版信息流
                                        )
                                        adDataList.add(renderedAd!!)
                                        ad.setDislikeCallback(activity, FeedDislikeCallback(ad))
                                        if (ad.interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                                            // Download-type ads get the download listener; other
                                            // interaction types are left without one.
                                            ad.setDownloadListener(PausedToastListener())
                                        }
                                    } else {
                                        // 自渲染
                                        val itemView = createByStyle(activity!!, style, ad, GromoreAdListener(adUnit))
                                        adDataList.add(
                                            AdContainer(
                                                platform = platform,// 平台
                                                adUnit = adUnit,// 广告单元
                                                sort = sort,// 广告排序
                                                expireMillis = expireMillis,// 广告过期时间
                                                renderType = AdTemplateType.MYSELF,//完全自定义模板
                                                renderer = itemView
                                            )
                                        )
                                    }
                                }
                            }
                        }
                        // Sent even when the SDK returns an empty list, in which case adDataList
                        // is empty.
                        callback?.onAdListLoaded(platform, adUnit, adDataList)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
            // Fires right after the async request is issued, before either SDK callback can
            // arrive.
            callback?.onAdLoad(platform, adUnit)
        } catch (e: Exception) {
            e.printStackTrace()
            // Only exceptions thrown while building or sending the request reach here, reported
            // with code -10002.
            callback?.onAdFail(platform, adUnit, -10002, "广告初始化失败")
        }
    }

    /**
     * Dropping ttAdNative makes the next load create a new one.
     */
    override fun release() {
        super.release()
        ttAdNative = null
    }

    /**
     * Bound to the ad unit of the load that created it, so events report that unit.
     */
    inner class GromoreAdListener(
        val adUnit: AdUnit
    ) : FeedAdCallback {

        override fun onAdShow(ad: TTNativeAd?) {
            ad?.apply {// 获得展示广告的ecpm信息
                var showPlatform = this@GromoreFeedLoader.platform
                var gmEcpm: AdUnit? = null
                // When the SDK reports which network actually showed the ad, a fresh AdUnit
                // describing that network's slot, source and eCPM, marked gm, is reported instead
                // of the requested unit.
                val showEcpm = ad.mediationManager.showEcpm
                if (showEcpm != null) {
                    logEcpm(showEcpm, tag)
                    gmEcpm = AdUnit()
                    // The shown platform is looked up from the SDK names; without showEcpm the
                    // report keeps GROMORE and the original adUnit.
                    showPlatform = AdPlatform.UNKNOWN_AD.fromSdkName(showEcpm.sdkName, showEcpm.customSdkName)
                    gmEcpm.ad_code = showEcpm.slotId
                    gmEcpm.source = showPlatform.sourceId()
                    gmEcpm.custom_ecpm = showEcpm.ecpm
                    gmEcpm.gm = true
                }
                this@GromoreFeedLoader.callback?.onAdExpose(
                    showPlatform,
                    gmEcpm ?: adUnit
                )
            }
        }

        override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) {
        }

        /**
         * A click is logged and forwarded to the listener's onAdClose.
         */
        override fun onAdClicked(view: View?, ad: TTNativeAd?) {
            LogUtils.info(tag, "${platform.platformName()} onAdClick")
            callback?.onAdClose(platform, adUnit)
        }

        /**
         * Errors after the loader is destroyed are dropped.
         */
        override fun onError(code: Int, msg: String) {
            if (isDestroy) {
                return
            }
            callback?.onAdFail(platform, adUnit, code, msg)
        }

    }
}
