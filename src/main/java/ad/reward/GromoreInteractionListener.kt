/*
 * Relays playback events from a Gromore reward-video ad to the adapter's callback and keeps the
 * adapter's shared isComplete and rewardVerify flags in step with playback. On exposure it reports
 * the network and ecpm that the mediation layer actually showed, when the SDK provides them. On
 * close it reports the completion and reward state gathered so far, then clears rewardVerify so
 * the next play starts unverified. Complete and error events are ignored once the adapter is
 * marked destroyed.
 */
package ad.reward

import android.os.Bundle
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit
import ad.init.AdUnitFilter
import app.image.LogUtils

internal class GromoreInteractionListener(
    private val adapter: GromoreRewardAdapter,
    private val ad: TTRewardVideoAd,
    private val adUnit: AdUnit,
) : TTRewardVideoAd.RewardAdInteractionListener {

    /**
     * When the mediation manager provides showEcpm, the platform comes from its SDK names and a
     * new AdUnit is built with the real slot id, source and ecpm, flagged gm. Otherwise the
     * adapter's own platform and the loaded adUnit are reported.
     */
    override fun onAdShow() {
        val showEcpm = ad.mediationManager?.showEcpm
        val platform = showEcpm?.let {
            AdUnitFilter.logEcpm(it, adapter.tag)
            AdPlatform.UNKNOWN_AD.fromSdkName(
                it.sdkName, it.customSdkName
            )
        } ?: adapter.platform
        val showUnit = showEcpm?.let {
            AdUnit().also { iit ->
                iit.ad_code = it.slotId
                iit.source = platform.sourceId()
                iit.custom_ecpm = it.ecpm
                iit.gm = true
            }
        }
        adapter.callBack?.onAdExpose(platform, showUnit ?: adUnit)
    }

    override fun onAdVideoBarClick() {
        adapter.callBack?.onAdClose(adapter.platform, adUnit)
    }

    override fun onAdClose() {
        LogUtils.info(adapter.tag, "onAdClose==========" + adapter.isDestroy)
        adapter.callBack?.onAdPlayStateChanged(
            adapter.platform, adUnit, adapter.isComplete, adapter.rewardVerify
        )
        // The flag is reset after reporting so a later ad shown through the same adapter does not
        // inherit this reward.
        adapter.rewardVerify = false
    }

    override fun onVideoComplete() {
        LogUtils.info(adapter.tag, "onVideoComplete==========" + adapter.isDestroy)
        if (adapter.isDestroy) return
        adapter.isComplete = true
        adapter.callBack?.onAdComplete(adapter.platform, adUnit)
    }

    override fun onVideoError() {
        LogUtils.info(adapter.tag, "onError==========" + adapter.isDestroy)
        if (adapter.isDestroy) return
        adapter.callBack?.onAdFail(
            adapter.platform, adUnit, 502, "video error"
        )
        adapter.rewardVerify = false
    }

    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
        LogUtils.info(adapter.tag, "onRewardVerify==========" + adapter.isDestroy)
        // The SDK's verdict is stored as given, so a false value here clears an earlier reward
        // before the close report.
        adapter.rewardVerify = isRewardValid
        adapter.callBack?.onAdStateChanged(
            adapter.rewardVerify, adUnit
        )
    }

    override fun onRewardVerify(
        rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?
    ) {
    }

    override fun onSkippedVideo() {
        LogUtils.info(adapter.tag, "============onSkippedVideo========")
    }
}
