/*
 * Requests a rewarded video through the TT SDK and, once it is cached, wraps it in a
 * `RewardVideoHolder` that it passes to `callBack.onAdResult`. `load` resets the per-load flags,
 * stores `adUnit`, builds an `AdSlot` and registers this object as the SDK listener. `onError` and
 * `onRewardVideoCached` then report back, and the play listener attached to each ad updates
 * `isComplete` and `rewardVerify`. `onAdClose` reports those two flags. `release` sets
 * `isDestroy`, which makes most later callbacks return early. `adUnit` is lateinit, so `load` must
 * run before any callback arrives.
 */
package ad.reward

import android.app.Activity
import android.os.Bundle
import app.image.LogUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit
import ad.listener.AdCallback
import download.PausedToastListener
import java.util.UUID

@Suppress("PrivatePropertyName")
class TtRewardVideoLoader(
    activity: Activity,
    tagInfo: String,
    callBack: AdCallback<RewardVideoHolder>,
    private val preload: Boolean = false
) : RewardVideoAdapter<RewardVideoHolder>(activity, tagInfo, callBack), TTAdNative.RewardVideoAdListener {
    override val platform: AdPlatform
        get() = AdPlatform.TT
    private var ttAdNative: TTAdNative? = null

    private lateinit var adSlot: AdSlot
    private lateinit var adUnit: AdUnit

    override fun load(adUnit: AdUnit) {
        // Clears the previous load's state, so that a new close event does not report an old
        // completion or reward.
        rewardVerify = false
        isComplete = false
        isDestroy = false
        this@TtRewardVideoLoader.adUnit = adUnit

        adUnit.ad_code?.let {
            try {
                if (isDestroy) return
                LogUtils.info(tag, "${platform.displayName()}激励视频广告位ID：$it")
                callBack?.onAdClick(platform, adUnit)
                // Each request gets a fresh random user ID. The load type follows `isPreload`, so
                // `PRELOAD` is used when the loader was built with `preload = true`.
                adSlot = AdSlot.Builder().setCodeId(it)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setExpressViewAcceptedSize(500f, 500f)
                    .setUserID(UUID.randomUUID().toString())
                    .setOrientation(TTAdConstant.VERTICAL)
                    .setAdLoadType(if (isPreload) TTAdLoadType.PRELOAD else TTAdLoadType.LOAD)
                    .build()

                // Created once on the first load and reused by later loads.
                if (ttAdNative == null) {
                    ttAdNative = TTAdSdk.getAdManager().createAdNative(activity)
                }
                ttAdNative?.loadRewardVideoAd(adSlot, this)
                // This only reports that the request was sent; the result arrives later through
                // `onError` or `onRewardVideoCached`.
                callBack?.onAdLoad(platform, adUnit)
            } catch (e: Exception) {
                e.printStackTrace()
                callBack?.onAdFail(platform, adUnit, -10002, "广告初始化失败")
            }
        } ?: callBack?.onAdFail(
            platform,
            adUnit,
            -10002,
            "广告id为空"
        )

    }


    /**
     * The no-argument cached and load callbacks do nothing; the holder is built only in the
     * overload that receives the ad.
     */
    override fun onRewardVideoCached() {
    }

    /**
     * Reads the lateinit `adUnit`, so it relies on `load` having stored it.
     */
    override fun onError(code: Int, message: String?) {
        LogUtils.info(tag, "============onError========code：$code")
        if (isDestroy) return
        callBack?.onAdFail(platform, adUnit, code, message)
    }

    override fun onRewardVideoAdLoad(ttRewardVideoAd: TTRewardVideoAd) {
    }

    override fun onRewardVideoCached(ttRewardVideoAd: TTRewardVideoAd) {
        if (isDestroy) return
        // Each cached ad gets its own download listener.
        ttRewardVideoAd.setDownloadListener(PausedToastListener())
        val holder = RewardVideoHolder(platform = platform, adUnit = adUnit)
        holder.ttAd = ttRewardVideoAd
        holder.platform = AdPlatform.TT
        // The listener is attached before the holder is delivered, so show, complete and reward
        // events from a later `show` call come back here.
        ttRewardVideoAd.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() {
                callBack?.onAdExpose(platform, adUnit)
            }

            override fun onAdVideoBarClick() {
                callBack?.onAdClose(platform, adUnit)
            }

            // Not gated by `isDestroy`. It reports whether the video completed and whether the
            // reward was verified, then clears only `rewardVerify`; `isComplete` stays set until
            // the next `load`.
            override fun onAdClose() {
                LogUtils.info(tag, "onAdClose==========$isDestroy")
                callBack?.onAdPlayStateChanged(platform, adUnit, isComplete, rewardVerify)
                rewardVerify = false
            }

            override fun onVideoComplete() {
                LogUtils.info(tag, "onVideoComplete==========$isDestroy")
                if (isDestroy) return
                isComplete = true
                callBack?.onAdComplete(platform, adUnit)
            }

            override fun onVideoError() {
                LogUtils.info(tag, "onError==========$isDestroy")
                if (isDestroy) return
                // Playback errors use the fixed code 502.
                callBack?.onAdFail(platform, adUnit, 502, "video error")
                rewardVerify = false
            }

            // Intentionally empty; the reward is tracked only through `onRewardVerify`.
            override fun onRewardArrived(
                isRewardValid: Boolean,
                rewardType: Int,
                extraInfo: Bundle?,
            ) {

            }

            override fun onRewardVerify(
                rewardVerify: Boolean,
                rewardAmount: Int,
                rewardName: String,
                errorCode: Int,
                errorMsg: String,
            ) {
                LogUtils.info(tag, "onReward==========$isDestroy")
                // The field is set from the SDK's flag. The callback below gets the SDK's own
                // flag too, because the parameter shadows the field.
                this@TtRewardVideoLoader.rewardVerify = rewardVerify
                callBack?.onAdStateChanged(rewardVerify, adUnit)
            }

            override fun onSkippedVideo() {
                LogUtils.info(tag, "============onSkippedVideo========")
            }
        })

        callBack?.onAdResult(platform, adUnit, holder)

    }

    override fun release() {
        // The parent's release runs first, and `isDestroy` is set afterward to silence later gated
        // callbacks.
        super.release()
        LogUtils.info(tag, "release==========$isDestroy")
        isDestroy = true
    }

    /**
     * Exposes the constructor's `preload` flag, which `load` reads to choose the ad load type.
     */
    val isPreload: Boolean
        get() = preload
}
