/*
 * Maps the interaction events of one loaded splash view to the adapter's lifecycle listener,
 * always with the adapter's platform and the requested unit.
 */
package ad.splash

import com.kwad.sdk.api.KsSplashScreenAd
import com.hk.draberex.bean.AdUnit

class KsSplashListener(
    private val adpater: KsSplashAdapter, private val unit: AdUnit
) : KsSplashScreenAd.SplashScreenAdInteractionListener {
    override fun onAdShowError(code: Int, msg: String?) {
        // Only this callback checks isDestroy; the others still report after release.
        if (adpater.isDestroy) return
        adpater.listener?.onAdFail(adpater.platform, unit,code,msg)
    }

    override fun onAdClicked() {
        adpater.listener?.onAdClose(adpater.platform, unit)
    }

    override fun onAdShowStart() {
        adpater.listener?.onAdExpose(adpater.platform, unit)
    }

    override fun onAdShowEnd() {
        adpater.listener?.onAdPlayStateChanged(adpater.platform, unit,true,true)
    }

    override fun onDownloadTipsDialogShow() {

    }

    override fun onDownloadTipsDialogDismiss() {

    }

    /**
     * Reports the same call as onAdShowEnd, so the listener cannot tell a skip from a normal end.
     */
    override fun onSkippedAd() {
        adpater.listener?.onAdPlayStateChanged(adpater.platform, unit,true,true)
    }

    override fun onDownloadTipsDialogCancel() {

    }
}
