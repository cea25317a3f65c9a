/*
 * Forwards playback events of a loaded full-screen video ad to the callback of the
 * GromoreInterstitialLoader that loaded it, and reads and writes that loader's isComplete and
 * isDestroy flags. onVideoComplete sets isComplete, so the later close event can report whether
 * playback finished.
 */
package ads.interstitial

import ad.init.AdUnitFilter
import app.image.LogUtils
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit

internal class GromoreInteractionListener : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    private val ad: TTFullScreenVideoAd
    private val loader: GromoreInterstitialLoader
    private val adUnit: AdUnit

    constructor(loader: GromoreInterstitialLoader, ad: TTFullScreenVideoAd, adUnit: AdUnit) {
        this.loader = loader
        this.ad = ad
        this.adUnit = adUnit
    }

    override fun onAdClose() {
        loader.callBack?.onAdPlayStateChanged(
            loader.platform,
            adUnit,
            loader.isComplete, true
        )
    }

    override fun onAdShow() {
        // Starts as the loader's platform and the requested unit. These are replaced when the
        // mediation manager reports the eCPM of the ad actually shown.
        var currentPlatform = loader.platform
        var currentAdUnit: AdUnit? = null
        ad.mediationManager?.showEcpm?.let { ecpmInfo ->
            var gromoreAdUnit = AdUnit()
            AdUnitFilter.logEcpm(ecpmInfo, loader.tag)
            // Maps the serving network's SDK names to a platform, so the exposure is attributed to
            // the network that filled the slot and not to the mediation layer.
            currentPlatform = AdPlatform.UNKNOWN_AD.fromSdkName(ecpmInfo.getSdkName(), ecpmInfo.getCustomSdkName())
            gromoreAdUnit.setAd_code(ecpmInfo.getSlotId())
            gromoreAdUnit.setSource(currentPlatform.source())
            gromoreAdUnit.setCustom_ecpm(ecpmInfo.getEcpm())
            gromoreAdUnit.setGm(true)
            currentAdUnit = gromoreAdUnit
        }
        // Falls back to the requested unit when no eCPM info was available.
        loader.callBack?.onAdExpose(currentPlatform, currentAdUnit ?: adUnit)
    }

    override fun onAdVideoBarClick() {
        loader.callBack?.onAdClose(loader.platform, adUnit)
    }

    override fun onVideoComplete() {
        LogUtils.info(loader.tag, "onVideoComplete==========" + loader.isDestroy)
        // Once the loader is released, isComplete stays false, so the close event reports the ad
        // as not completed.
        if (loader.isDestroy) return
        loader.isComplete = true
        loader.callBack?.onAdComplete(loader.platform, adUnit)
    }

    override fun onSkippedVideo() {

    }
}
