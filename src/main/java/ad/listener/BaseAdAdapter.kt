/*
 * Abstract base for ad adapters that load an AdUnit for one AdPlatform. It holds an Rx
 * CompositeDisposable through DisposableHost and a destroy flag that release() sets. Subclasses
 * implement load() and platform, and can start an ad slot from createSlotBuilder().
 */
package ad.listener

import app.rx.DisposableHost
import com.baidu.mobads.sdk.api.RequestParameters
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption
import io.reactivex.disposables.CompositeDisposable

abstract class BaseAdAdapter(val tag: String) : DisposableHost {
    /**
     * Starts as null; nothing here assigns it.
     */
    override var disposables: CompositeDisposable? = null

    /**
     * Set to true only by the base release(); stays false until that runs.
     */
    var isDestroy = false

    /**
     * Has an empty body; calling it has no effect.
     */
    fun init() {
        // 一般不需要处理
    }

    abstract fun load(adUnit: AdUnit)

    /**
     * AD 广告销毁
     */
    open fun release() {
        // An override that skips super leaves isDestroy false.
        isDestroy = true
    }

    /**
     * 获取广告平台
     */
    abstract val platform: AdPlatform

    /**
     * Returns the builder unbuilt, so callers can set more fields before building it.
     */
    protected fun createSlotBuilder(): MediationAdSlot.Builder {
        // Video ads start muted and can open a detail page, with user control turned off.
        val gdtVideoOption = VideoOption.Builder()
            .setAutoPlayMuted(true).setDetailPageMuted(true).setEnableDetailPage(true)
            .setEnableUserControl(false).setAutoPlayPolicy(0).build()

        val requestParameters = RequestParameters.Builder()
            .downloadAppConfirmPolicy(2).build()

        // The slot is muted at volume 0.7 with bid notify on. The two option objects built above
        // are attached under string keys, along with fixed video duration bounds of 1000 and 2000.
        return MediationAdSlot.Builder()
            .setMuted(true)
            .setBidNotify(true)
            .setVolume(0.7f)
            .setExtraObject("key_gdt_video_option", gdtVideoOption)
            .setExtraObject("key_baidu_request_parameters", requestParameters)
             .setExtraObject("key_baidu_cache_video_only_wifi", true)
             .setExtraObject("key_gdt_min_video_duration", 1000)
             .setExtraObject("key_gdt_max_video_duration", 2000)
            .setExtraObject("key_gdt_down_app_config_policy", DownAPPConfirmPolicy.NOConfirm)
    }

}
