/*
 * Loads one Baidu express interstitial ad for an ad unit and turns the SDK listener's events into
 * calls on the shared typed callback. load builds a fresh SDK object, attaches an anonymous
 * listener, starts the request and reports onAdLoad. The ready model is handed out only from the
 * video-download-success event. The isDestroy flag and the loadSeq counter, both read inside the
 * listener, silence failure and result events after release or from a superseded request.
 */
package ads.interstitial

import android.app.Activity
import app.image.LogUtils
import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.baidu.mobads.sdk.api.ExpressInterstitialListener
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit
import ad.listener.TypedAdCallback
import com.dalreto.base.BaseAppManager

/**
 * 插屏广告
 */
class BaiduInterstitialAd(activity: Activity, tagInfo: String, callBack: TypedAdCallback<InterstitialAdModel>) : BaseInterstitialAd<InterstitialAdModel>(activity, tagInfo, callBack) {

    var interstitialAd: ExpressInterstitialAd? = null


    /**
     * Incremented on each load, and every listener captures its own value, so only the newest
     * request may report failure or a result. Example: two loads give seq 1 and 2, and a late
     * onNoAd from the first sees 1 != 2 and is dropped.
     */
    private var loadSeq = 0

    override val platform: AdPlatform
        get() = AdPlatform.BAI_DU

    override fun load(adUnit: AdUnit) {
        // Both flags are reset on every load, so a released instance can load again; guarded
        // callbacks stay silent after release and for an earlier request.
        this.isComplete = false
        this.isDestroy = false
        val seq = ++loadSeq

        // The run branch below executes only when ad_code is null, since also returns its non-null
        // receiver; the init-failure and empty-id paths both report code -10002.
        adUnit.ad_code?.also {
            try {
                if (isDestroy) return
                LogUtils.info(tag, "${platform.displayName()}插屏广告位ID：$it")
                callBack?.onAdClick(platform, adUnit)
                // The SDK object is built from the application context, not from the activity.
                interstitialAd = ExpressInterstitialAd(BaseAppManager.getInstance().application, it)
                interstitialAd?.setLoadListener(object : ExpressInterstitialListener {

                    override fun onNoAd(reason: Int, subReason: String?) {
                        LogUtils.info(tag, "${platform.name}============onError========code：$reason")
                        if (isDestroy || seq != loadSeq) return
                        callBack?.onAdFail(platform, adUnit, reason, subReason)
                    }

                    override fun onADLoaded() {
                    }

                    override fun onAdClick() {
                        callBack?.onAdClose(platform, adUnit)
                    }

                    override fun onADExposed() {
                        callBack?.onAdExpose(platform, adUnit)
                    }

                    override fun onADExposureFailed() {
                    }

                    // Checks only isDestroy, not the sequence, and passes the current isComplete
                    // value with the closed flag set to true.
                    override fun onAdClose() {
                        if (isDestroy) return
                        callBack?.onAdPlayStateChanged(platform, adUnit, isComplete, true)
                    }

                    override fun onAdCacheSuccess() {
                    }

                    override fun onAdCacheFailed() {
                    }

                    override fun onAdFailed(errorCode: Int, message: String?) {
                        LogUtils.info(tag, "${platform.name}============onError========code：$errorCode")
                        if (isDestroy || seq != loadSeq) return
                        callBack?.onAdFail(platform, adUnit, errorCode, message)
                    }

                    override fun onLpClosed() {
                    }

                    // The model is handed out from this event rather than from onADLoaded, which
                    // is empty, and it carries the SDK object currently held in interstitialAd.
                    override fun onVideoDownloadSuccess() {
                        if (isDestroy || seq != loadSeq) return

                        val model: InterstitialAdModel = InterstitialAdModel(platform, adUnit)
                        model.baiDuVideoAd = interstitialAd
                        model.platform = platform
                        callBack?.onAdResult(platform, adUnit, model)
                    }

                    override fun onVideoDownloadFailed() {
                    }
                })
                interstitialAd?.load()

                // Sent right after the request is started; success or failure comes only through
                // the listener.
                callBack?.onAdLoad(platform, adUnit)
            } catch (e: Exception) {
                e.printStackTrace()
                callBack?.onAdFail(platform, adUnit, -10002, "广告初始化失败")
            }
        } ?: kotlin.run {
            callBack?.onAdFail(platform, adUnit, -10002, "广告id为空")
        }
    }

    /**
     * super.release marks the adapter destroyed and drops the activity and callback; the SDK
     * object is then destroyed and cleared, so a later load starts from a new instance.
     */
    override fun release() {
        super.release()
        LogUtils.info(tag, "release==========$isDestroy")
        isDestroy = true
        interstitialAd?.destroy()
        interstitialAd = null
    }

}
