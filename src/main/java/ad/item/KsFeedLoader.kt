/*
 * Requests feed ads from the KS SDK for one ad unit and hands them to the AdLifecycleListener,
 * each wrapped in its own AdContainer. load copies sort and expiry from the unit into shared
 * fields, sends the request, and reports onAdLoad right away; the async listener later reports
 * either onAdFail or onAdListLoaded.
 */
package ad.item

import android.app.Activity
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit
import ad.init.DisplayUtils.dipToPx
import ad.listener.AdLifecycleListener

class KsFeedLoader(
    activity: Activity?, callBack: AdLifecycleListener, tag: String, width: Int, height: Int
) : AbstractAdLoader(activity, callBack, tag, width, height) {
    var sort = 0
    var expireMillis = 0L
    override val platform = AdPlatform.KS

    /**
     * A null ad_code returns before any callback is made.
     */
    override fun load(adUnit: AdUnit) {
        val ad_code = adUnit.ad_code ?: return
        try {
            callback?.onAdClick(platform, adUnit)
            // Minutes to milliseconds, for example 10 gives 600,000.
            expireMillis = adUnit.expire_time.toLong() * 60 * 1000
            sort = adUnit.sort
            // ad_code must be numeric; a non-numeric code throws and is reported below with
            // -10002. Exactly one ad is requested, at width converted from dp to px.
            val scene: KsScene = KsScene.Builder(ad_code.toLong())
                .width(dipToPx(activity, width * 1f)).adNum(1).build()
            KsAdSDK.getLoadManager().loadConfigFeedAd(scene, object : KsLoadManager.FeedAdListener {
                override fun onError(code: Int, message: String?) {
                    try {
                        if (isDestroy) {
                            return
                        }
                        callback?.onAdFail(platform, adUnit, code, message)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFeedAdLoad(list: List<KsFeedAd>?) {
                    try {
                        val adDataList: MutableList<AdContainer> = mutableListOf()
                        // A null list throws here and is reported as onAdFail with code -1; an
                        // empty list is delivered as an empty adDataList.
                        if (list!!.isNotEmpty()) {
                            for (ad in list) {
                                val itemView = AdContainer(
                                    platform = platform,// 平台
                                    adUnit = adUnit,// 广告单元
                                    sort = sort,// 广告排序
                                    expireMillis = expireMillis,// 广告过期时间
                                    ksFeedAd = ad//信息流
                                )
                                adDataList.add(itemView)
                            }
                        }
                        callback?.onAdListLoaded(platform, adUnit, adDataList)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback?.onAdFail(platform, adUnit, -1, "广告数量返回错误")
                    }
                }
            })
            // Fires as soon as the request is issued, before any ad arrives.
            callback?.onAdLoad(platform, adUnit)
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.onAdFail(platform, adUnit, -10002, "广告初始化失败")
        }
    }

    /**
     * Adds nothing to the base release.
     */
    override fun release() {
        super.release()
    }
}
