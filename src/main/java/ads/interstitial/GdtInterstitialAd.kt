/*
 * Loads one GDT unified interstitial ad and, by acting as its own SDK listener, forwards the SDK's
 * events to the typed callback. load stores the ad unit, builds the ad with muted autoplay video
 * and starts the request. onADReceive then wraps the ad in a model for onAdResult. Failure, close
 * and result events are dropped once isDestroy is set, but they are not tied to a particular
 * request.
 */
package ads.interstitial

import android.app.Activity
import app.image.LogUtils
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError
import ad.listener.TypedAdCallback

/**
 * 插屏广告
 */
class GdtInterstitialAd(activity: Activity, tagInfo: String, callBack: TypedAdCallback<InterstitialAdModel>) : BaseInterstitialAd<InterstitialAdModel>(activity, tagInfo, callBack), UnifiedInterstitialADListener {

    private var gdtAd: UnifiedInterstitialAD? = null
    /**
     * Assigned at the start of every load, before the ad id is checked, so the listener overrides
     * and the empty-id failure path can report it.
     */
    private lateinit var adUnit: AdUnit

    override fun load(adUnit: AdUnit) {
        this.isComplete = false
        this.isDestroy = false

        this.adUnit = adUnit
        adUnit.ad_code?.also {
            try {
                if (isDestroy) return
                LogUtils.info(tag, "${platform.displayName()}插屏广告位ID：$it")
                callBack?.onAdClick(platform, adUnit)
                val option: VideoOption = VideoOption.Builder()
                        .setAutoPlayMuted(true)
                        .build()
                // The activity is passed as context and this adapter as listener, so every SDK
                // event lands in the overrides below.
                gdtAd = UnifiedInterstitialAD(activity, it, this)
                gdtAd?.setVideoOption(option)
                gdtAd?.loadAD()

                callBack?.onAdLoad(platform, adUnit)
            } catch (e: Exception) {
                e.printStackTrace()
                callBack?.onAdFail(platform, adUnit, -10002, "广告初始化失败")
            }
        } ?: kotlin.run {
            callBack?.onAdFail(platform, adUnit, -10002, "广告id为空")
        }
    }

    override fun onADClicked() {
        callBack?.onAdClose(platform, adUnit)
    }

    override fun onADClosed() {
        LogUtils.info(tag, "onADClose==========$isDestroy")
        if (isDestroy) return
        callBack?.onAdPlayStateChanged(platform, adUnit, isComplete, true)
    }

    override fun onADExposure() {
        callBack?.onAdExpose(platform, adUnit)
    }

    override fun onRenderSuccess() {
    }

    override fun onRenderFail() {
        LogUtils.info(tag, "onError==========onRenderFail")
        if (isDestroy) return
        // Render failure is reported with the fixed code -1 and the literal message.
        callBack?.onAdFail(platform, adUnit, -1, "onRenderFail")
    }

    override val platform: AdPlatform = AdPlatform.GDT

    override fun onADLeftApplication() {
    }

    override fun onADOpened() {
    }

    /**
     * The result is reported as soon as the ad is received, carrying the SDK object currently held
     * in gdtAd.
     */
    override fun onADReceive() {
        LogUtils.info(tag, "onADReceive==========$isDestroy")
        if (isDestroy) return

        var model = InterstitialAdModel(platform, adUnit)
        model?.gdtRewardVideoAd = gdtAd
        model?.platform = platform
        callBack?.onAdResult(platform, adUnit, model)
    }

    override fun onNoAD(adError: AdError) {
        LogUtils.info(tag, "onError==========${adError.errorCode}")
        if (isDestroy) return
        callBack?.onAdFail(platform, adUnit, adError.errorCode, adError.errorMsg)
    }

    override fun onVideoCached() {
        LogUtils.info(tag, "onVideoCached==========$isDestroy")
    }

    /**
     * After super.release has marked the adapter destroyed and dropped the callback, only the SDK
     * object reference is cleared.
     */
    override fun release() {
        super.release()
        LogUtils.info(tag, "release==========$isDestroy")
        gdtAd = null
        isDestroy = true
    }

}
