/*
 * Maps Kuaishou reward-video interaction events onto the adapter's callback and onto its shared
 * isComplete and rewardVerify flags. Playback start reports exposure with the loaded adUnit, and
 * reward verification sets rewardVerify to true. When the page is dismissed, it reports the
 * completion and reward state gathered so far, then clears rewardVerify. Play-end and play-error
 * events are ignored once the adapter is destroyed.
 */
package ad.reward

import com.kwad.sdk.api.KsRewardVideoAd
import com.hk.draberex.bean.AdUnit
import app.image.LogUtils

internal class KsInteractionListener(
    private val adapter: KsRewardAdapter, private val adUnit: AdUnit
) : KsRewardVideoAd.RewardAdInteractionListener {
    override fun onAdClicked() {
        adapter.callBack?.onAdClose(adapter.platform, adUnit)
    }

    override fun onPageDismiss() {
        LogUtils.info(adapter.tag, "onAdClose==========" + adapter.isDestroy)
        adapter.callBack?.onAdPlayStateChanged(
            adapter.platform, adUnit, adapter.isComplete, adapter.rewardVerify
        )
        // The flag is cleared after reporting so the next ad on this adapter starts unverified.
        adapter.rewardVerify = false
    }

    override fun onRewardVerify() {
        LogUtils.info(adapter.tag, "onReward==========" + adapter.isDestroy)
        adapter.rewardVerify = true
        adapter.callBack?.onAdStateChanged(
            adapter.rewardVerify, adUnit
        )
    }

    override fun onVideoPlayEnd() {
        LogUtils.info(adapter.tag, "onVideoComplete==========" + adapter.isDestroy)
        if (adapter.isDestroy) return
        adapter.isComplete = true
        adapter.callBack?.onAdComplete(adapter.platform, adUnit)
    }

    override fun onVideoPlayError(what: Int, extra: Int) {
        LogUtils.info(adapter.tag, "onError==========" + adapter.isDestroy)
        if (adapter.isDestroy) return
        // The SDK's what code is forwarded as the failure code, and extra is not used.
        adapter.callBack?.onAdFail(
            adapter.platform, adUnit, what, "video error"
        )
        adapter.rewardVerify = false
    }

    override fun onVideoPlayStart() {
        adapter.callBack?.onAdExpose(adapter.platform, adUnit)
    }

    override fun onVideoSkipToEnd(playDuration: Long) {
        LogUtils.info(adapter.tag, "============onSkippedVideo========")
    }

    override fun onExtraRewardVerify(extraRewardType: Int) {
    }

    override fun onRewardStepVerify(taskType: Int, currentTaskStatus: Int) {
    }
}
