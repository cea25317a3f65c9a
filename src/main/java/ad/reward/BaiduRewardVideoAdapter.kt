/*
 * Loads a Baidu reward video through the Baidu SDK and turns its listener events into AdCallback
 * calls. load resets the shared completion and reward flags, builds a RewardVideoAd with an
 * anonymous listener, starts loading and reports onAdLoad. The ad is handed to the caller through
 * onAdResult only after the video has downloaded. Reward and completion events set rewardVerify
 * and isComplete, and the close event reports both together. release marks the adapter destroyed,
 * so most later listener events are dropped, and it discards the SDK object.
 */
package ad.reward

import android.app.Activity
import ad.listener.AdCallback
import com.dalreto.base.BaseAppManager
import app.image.LogUtils
import com.baidu.mobads.sdk.api.RewardVideoAd
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit

/**
 * 百度 激励视频
 */
class BaiduRewardVideoAdapter(activity: Activity, tagInfo:String, callBack: AdCallback<RewardVideoHolder>, c2s:Boolean = false): RewardVideoAdapter<RewardVideoHolder>(activity, tagInfo, callBack) {
    override val platform: AdPlatform
        get() = AdPlatform.BAI_DU

    private var rewardVideoAd: RewardVideoAd? = null

    /**
     * Clears the flags left by a previous ad before any new listener event can arrive. A null
     * ad_code fails straight away with -10002, and no SDK object is created.
     */
    override fun load(adUnit: AdUnit) {
        rewardVerify = false
        isComplete = false
        isDestroy = false
        val id = adUnit.ad_code
        if (id != null) {
            try {
                if (isDestroy) return
                LogUtils.info(tag, "${platform.displayName()}激励视频广告位ID：$id")
                callBack?.onAdClick(platform, adUnit)
                // Built with the application context from BaseAppManager rather than the stored
                // activity.
                rewardVideoAd = RewardVideoAd(BaseAppManager.getInstance().application, id, object : RewardVideoAd.RewardVideoAdListener {
                    override fun onAdLoaded() {

                    }
                    override fun onAdShow() {
                        callBack?.onAdExpose(platform, adUnit)
                    }
                    override fun onAdClick() {
                        callBack?.onAdClose(platform, adUnit)
                    }
                    override fun onAdClose(playScale: Float) {
                        LogUtils.info(tag, "onAdClose==========$isDestroy")
                        // Reports both flags as they stand at close. For example, a fully played
                        // but unverified video gives isComplete true and rewardVerify false.
                        callBack?.onAdPlayStateChanged(platform, adUnit, isComplete, rewardVerify)
                        // Cleared after reporting so the reward state cannot carry over into a
                        // later close.
                        rewardVerify = false
                    }
                    override fun onRewardVerify(verified: Boolean) {
                        LogUtils.info(tag, "onReward==========$isDestroy")
                        // Set from verified; the verified value also goes to
                        // onAdStateChanged.
                        rewardVerify = verified
                        callBack?.onAdStateChanged(verified, adUnit)
                    }
                    override fun onAdFailed(reason: String?) {
                        LogUtils.info(tag, "onError==========$isDestroy")
                        if (isDestroy) return
                        // Failures that come from the SDK are reported with 502, while local setup
                        // failures use -10002.
                        callBack?.onAdFail(platform, adUnit, 502, "video error")
                        rewardVerify = false
                    }

                    override fun onVideoDownloadSuccess() {
                        if (isDestroy) return
                        // The holder carries the SDK object so the caller can show it, and it is
                        // delivered only once the video is cached.
                        callBack?.onAdResult(platform, adUnit, RewardVideoHolder(
                            platform = platform,
                            adUnit = adUnit
                        ).apply {
                            this.baiduAd = rewardVideoAd
                            this.platform = this@BaiduRewardVideoAdapter.platform
                        })
                    }
                    override fun playCompletion() {
                        LogUtils.info(tag, "onVideoComplete==========$isDestroy")
                        if (isDestroy) return
                        isComplete = true
                        callBack?.onAdComplete(platform, adUnit)
                    }
                    override fun onVideoDownloadFailed() {
                        callBack?.onAdFail(platform, adUnit, 502, "download failed")
                    }
                    override fun onAdSkip(progress: Float) {
                        LogUtils.info(tag, "============onSkippedVideo========")
                    }
                }, true)
                rewardVideoAd?.load()
                callBack?.onAdLoad(platform, adUnit)
            } catch (e: Exception) {
                e.printStackTrace()
                // An exception from building or loading the SDK ad is reported as an init failure
                // instead of being thrown on.
                callBack?.onAdFail(platform, adUnit, -10002, "广告初始化失败")
            }
        } else {
            callBack?.onAdFail(platform, adUnit, -10002, "广告id为空")
        }
    }

    override fun release() {
        // The base release also sets callBack to null, so listener events that still arrive
        // afterwards reach no callback.
        super.release()
        LogUtils.info(tag, "release==========$isDestroy")
        isDestroy = true
        rewardVideoAd = null
    }
}
