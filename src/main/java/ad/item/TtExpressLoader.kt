/*
 * Requests one template feed ad from the TT SDK per ad unit and hands the results to the
 * AdLifecycleListener as AdContainer objects. load sets the shared sort and expiry fields, creates
 * a new TTAdNative, and sends the request; onAdLoad is reported as soon as it is sent. When ads
 * arrive, each is wrapped, given a dislike callback that removes its view from the layout, and,
 * for download ads, a download listener, before the whole list is delivered.
 */
package ad.item

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit
import ad.listener.AdLifecycleListener
import download.PausedToastListener

class TtExpressLoader(
    activity: Activity?, callBack: AdLifecycleListener, tag: String, width: Int, height: Int
) : AbstractAdLoader(activity, callBack, tag, width, height) {
    var ttAdNative: TTAdNative? = null
    var sort = 0
    var expireMillis = 0L
    override val platform = AdPlatform.TT

    /**
     * Ad units without ad_code are ignored and trigger no callback.
     */
    override fun load(adUnit: AdUnit) {
        val ad_code = adUnit.ad_code ?: return
        try {
            // The listener's onAdClick is called before the request is made.
            callback?.onAdClick(platform, adUnit)
            // Minutes to milliseconds, for example 5 gives 300,000.
            expireMillis = adUnit.expire_time.toLong() * 60 * 1000
            sort = adUnit.sort
            // 创建TTAdNative对象，用于调用广告请求接口
            val mTTAdManager = TTAdSdk.getAdManager()
            // A new TTAdNative is created on every load, from the application context; a null
            // activity passes null here.
            ttAdNative = mTTAdManager.createAdNative(activity?.applicationContext)
            // 创建广告请求参数AdSlot
            val adSlot: AdSlot = AdSlot.Builder()
                .setCodeId(ad_code)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width.toFloat(), 0f)
                .build()
            // 触发广告拉取
            // 调用feed广告异步请求接口
            ttAdNative?.loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
                override fun onError(i: Int, s: String) {
                    try {
                        // After destroy, SDK errors are no longer forwarded.
                        if (isDestroy) {
                            return
                        }
                        callback?.onAdFail(platform, adUnit, i, s)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onNativeExpressAdLoad(list: List<TTNativeExpressAd>) {
                    try {
                        val adDataList: MutableList<AdContainer> = mutableListOf()
                        if (list.isNotEmpty()) {
                            for (ad in list) {
                                val itemView = AdContainer(
                                    platform = platform,// 平台
                                    adUnit = adUnit,// 广告单元
                                    sort = sort,// 广告排序
                                    expireMillis = expireMillis,// 广告过期时间
                                    ttExpressAd = ad//模版信息流
                                )
                                adDataList.add(itemView)
                                // Picking a dislike reason removes this ad's view from its parent.
                                ad.setDislikeCallback(activity, ExpressDislikeCallback(ad))
                                if (ad.interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                                    ad.setDownloadListener(PausedToastListener())
                                }
                            }
                        }
                        // Delivered even for an empty result, in which case the list is empty.
                        callback?.onAdListLoaded(platform, adUnit, adDataList)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
            // Fires right after the async request is issued, before either SDK callback.
            callback?.onAdLoad(platform, adUnit)
        } catch (e: Exception) {
            e.printStackTrace()
            // Only exceptions thrown while building or sending the request land here, reported
            // with code -10002.
            callback?.onAdFail(platform, adUnit, -10002, "广告初始化失败")
        }
    }
}
