/*
 * Holds one loaded banner ad of any supported platform together with its ad unit, sort value and
 * expiry span. Only some fields are set per platform. destroy releases the platform ad objects, so
 * an item should not be shown after it is called.
 */
package ad.gromore

import android.os.SystemClock
import android.view.View
import com.baidu.mobads.sdk.api.ExpressResponse
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.melronia.ad.AdPlatform
import com.melronia.ad.AdTemplateType
import com.hk.draberex.bean.AdUnit
import com.qq.e.ads.banner2.UnifiedBannerView
import ad.item.FeedAdHolder

class AdBannerItem(
    var platform: AdPlatform, // 广告平台（必填）
    var adUnit: AdUnit,        // 广告单元配置（必填）
    var sort: Int = 0,         // 加载后的排序值（默认0）
    var expireMillis: Long = 0,
    var expressAd: TTNativeExpressAd? = null, // 穿山甲广告实例
    var gdtBanner: UnifiedBannerView? = null,// 广点通广告实例
    var baiduResponse: ExpressResponse? = null,// 百度广告响应
    var view: View? = null,                   // 广告视图
    var nativeExpressAd: TTNativeExpressAd? = null, // 穿山甲原生广告
    var feedAd: TTFeedAd? = null,              // 穿山甲信息流广告
    var renderType: AdTemplateType = AdTemplateType.MOULD, // 默认模板渲染
    var container: FeedAdHolder? = null
) {
    /**
     * Monotonic time since boot at construction, so an age measured from it is unaffected by
     * changes to the wall clock.
     */
    val createdAt: Long = SystemClock.elapsedRealtime()

    /**
     * Releases only the two TTNativeExpressAd fields and the GDT banner; the Baidu response, view,
     * feed ad and container are left as they are.
     */
    fun destroy() {
        // 销毁穿山甲广告
        expressAd?.destroy()

        // 销毁广点通广告
        gdtBanner?.destroy()

        // 销毁穿山甲原生广告
        nativeExpressAd?.destroy()
    }
}
