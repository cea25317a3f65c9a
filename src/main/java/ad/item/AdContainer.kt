/*
 * Holds one loaded feed ad from any supported network, together with the ad unit it came from and
 * the metadata the loaders copy from that unit. Loaders fill in only the field matching their
 * network's ad object: ttExpressAd, ttFeedAd or ksFeedAd; grouped or self-rendered ads instead set
 * renderType to MYSELF and supply a renderer.
 */
package ad.item

import android.os.SystemClock
import android.view.View
import com.baidu.mobads.sdk.api.ExpressResponse
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.kwad.sdk.api.KsFeedAd
import com.melronia.ad.AdPlatform
import com.melronia.ad.AdTemplateType
import com.hk.draberex.bean.AdUnit
import com.qq.e.ads.nativ.NativeExpressADView

open class AdContainer(var platform: AdPlatform,// 平台
                       var adUnit: AdUnit,// 广告单元
                       sort: Int = 0,// 广告排序
                       var expireMillis: Long = 0L,// 广告过期时间
                       var ttExpressAd: TTNativeExpressAd? = null,
                       var nativeExpressView: NativeExpressADView? = null,// 腾讯模版
                       var view: View? = null,
                       var expressResponse: ExpressResponse? = null,// baidu模版广告对象
                       var ksFeedAd: KsFeedAd? = null,// ks
                       var ttFeedAd: TTFeedAd? = null,
                       var position: Int = 0,
                       var renderType: AdTemplateType = AdTemplateType.MOULD,// 默认平台提供模板
                       var renderer: FeedAdHolder? = null
) {
    /**
     * Monotonic milliseconds since boot, taken when the container is built; wall-clock changes do
     * not shift it.
     */
    val createdTime = SystemClock.elapsedRealtime()
    // 释放广告
    fun destroy() {
        // tt
        ttExpressAd?.destroy()
        // 腾讯
        nativeExpressView?.destroy()
        // gromore
        ttFeedAd?.destroy()
    }
}
