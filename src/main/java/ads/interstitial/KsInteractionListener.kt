/*
 * Relays playback events of one loaded KS interstitial to KsInterstitialLoader's callback for the
 * unit it was loaded for. onVideoPlayEnd sets the loader's isComplete, which onPageDismiss later
 * passes to onAdPlayStateChanged. Play errors and completion are dropped once the loader is
 * destroyed; show and dismiss events are still forwarded.
 */
package ads.interstitial

import app.image.LogUtils
import com.kwad.sdk.api.KsInterstitialAd
import com.hk.draberex.bean.AdUnit

internal class KsInteractionListener : KsInterstitialAd.AdInteractionListener {
    private val loader: KsInterstitialLoader
    private val adUnit: AdUnit

    constructor(loader: KsInterstitialLoader, adUnit: AdUnit) {
        this.loader = loader
        this.adUnit = adUnit
    }

    override fun onAdClicked() {
        loader.callBack?.onAdClose(loader.platform, adUnit)
    }

    override fun onAdShow() {
        loader.callBack?.onAdExpose(
            loader.platform, adUnit
        )
    }

    override fun onAdClosed() {
    }

    /**
     * Reports the end of the ad together with whether the video reached its end.
     */
    override fun onPageDismiss() {
        LogUtils.info(loader.tag, "onAdClose==========" + loader.isDestroy)
        loader.callBack?.onAdPlayStateChanged(
            loader.platform,
            adUnit,
            loader.isComplete, true
        )
    }

    override fun onVideoPlayError(code: Int, extra: Int) {
        LogUtils.info(loader.tag, "onError==========" + loader.isDestroy)
        if (loader.isDestroy) return
        loader.callBack?.onAdFail(
            loader.platform,
            adUnit,
            code,
            "video error"
        )
    }

    /**
     * Exposure is reported both here and in onAdShow, so the callback may see onAdExpose twice for
     * one display.
     */
    override fun onVideoPlayStart() {
        LogUtils.info(loader.tag, "onADShow==========" + loader.isDestroy)
        loader.callBack?.onAdExpose(
            loader.platform, adUnit
        )
    }

    override fun onVideoPlayEnd() {
        LogUtils.info(loader.tag, "onVideoComplete==========" + loader.isDestroy)
        // After release, isComplete stays false, so the dismiss event reports the ad as not
        // completed.
        if (loader.isDestroy) return
        loader.isComplete = true

        loader.callBack?.onAdComplete(loader.platform, adUnit)
    }

    override fun onSkippedAd() {
        LogUtils.info(loader.tag, "============onSkippedVideo========")
    }
}
