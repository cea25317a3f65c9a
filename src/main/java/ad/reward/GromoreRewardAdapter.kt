/*
 * Loads one Gromore reward video for an AdUnit and hands it to the callback wrapped in a
 * RewardVideoHolder. load resets the shared rewardVerify, isComplete and isDestroy flags, builds
 * an AdSlot, and reports onAdLoad as soon as the request is issued. The asynchronous cached
 * callback later checks that the ad is ready, stores the holder in currentAd and attaches a
 * GromoreInteractionListener, which writes back into this adapter's flags. release marks the
 * adapter destroyed so that later SDK callbacks are ignored.
 */
package ad.reward

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit
import ad.init.AdUnitFilter
import ad.listener.AdCallback
import app.image.LogUtils

class GromoreRewardAdapter(
    activity: Activity,
    tagInfo: String,
    callBack: AdCallback<RewardVideoHolder>,
    private val isLandscape: Boolean = false,
) : RewardVideoAdapter<RewardVideoHolder>(activity, tagInfo, callBack) {
    /**
     * Holds the last ad that was cached successfully; it is released before each new load and
     * again in release.
     */
    private var currentAd: RewardVideoHolder? = null
    override val platform: AdPlatform = AdPlatform.GROMORE

    /**
     * A null ad_code skips the whole request and reports failure -10002 through the elvis branch
     * at the end.
     */
    override fun load(adUnit: AdUnit) {
        rewardVerify = false
        isComplete = false
        isDestroy = false
        adUnit.ad_code?.let { adCode ->
            try {
                if (isDestroy) return
                currentAd?.release()
                LogUtils.info(tag, "gromore 激励视频广告位ID：$adCode")
                // expire_time is read in minutes and converted to milliseconds, so 30 becomes
                // 1,800,000. The value is converted to Long before multiplying, so the product is
                // computed in Long.
                setExpireTime(adUnit.expire_time.toLong() * 60 * 1000)
                setSort(adUnit.sort)
                // The native loader is created once, on first use, and reused by later loads.
                if (adNative == null) adNative = TTAdSdk.getAdManager().createAdNative(activity)
                val adSlot = AdSlot.Builder()
                    .setCodeId(adCode)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .supportRenderControl()
                    .setMediationAdSlot(createSlotBuilder().build())
                    .setOrientation(if (isLandscape) TTAdConstant.HORIZONTAL else TTAdConstant.VERTICAL)
                    .build()
                adNative?.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
                    override fun onError(code: Int, message: String) {
                        // Load info is logged from the previously cached ad, if there is one,
                        // because a failed request delivers no ad object.
                        currentAd?.gromoreAd?.mediationManager?.also {
                            AdUnitFilter.logLoadInfo(it, tag)
                        }
                        LogUtils.info(
                            tag,
                            "${platform.name}============onError========code：$code $message"
                        )
                        if (isDestroy) return
                        callBack?.onAdFail(
                            platform, adUnit, code, message
                        )
                    }

                    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {

                    }

                    override fun onRewardVideoCached() {

                    }

                    override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                        LogUtils.info(tag, "${platform.name}============onRewardVideoCached========")
                        if (isDestroy) return
                        ad?.mediationManager?.also { AdUnitFilter.logLoadInfo(it, tag) }
                        // A missing ad, a missing mediation manager or an ad that is not ready all
                        // report -10002 and stop. The elvis to Unit keeps the early return
                        // well-typed when callBack is null.
                        if (ad == null || ad.mediationManager == null || !ad.mediationManager.isReady) {
                            return callBack?.onAdFail(
                                platform,
                                adUnit,
                                -10002,
                                "ad.isReady() is false please reload ad"
                            ) ?: Unit
                        }
                        // The holder keeps the raw SDK ad so it can be shown later, and the
                        // listener attached below points back at this adapter.
                        currentAd = RewardVideoHolder(platform, adUnit)
                        currentAd?.platform = platform
                        currentAd?.gromoreAd = ad
                        ad.setRewardAdInteractionListener(
                            GromoreInteractionListener(
                                this@GromoreRewardAdapter, ad, adUnit
                            )
                        )
                        callBack?.onAdResult(
                            platform, adUnit, currentAd!!
                        )
                    }
                })
                // Fires right after the request is queued, before any load result arrives.
                callBack?.onAdLoad(
                    platform, adUnit
                )
            } catch (e: Exception) {
                e.printStackTrace()
                callBack?.onAdFail(
                    platform, adUnit, -10002, "广告初始化失败"
                )
            }
        } ?: callBack?.onAdFail(
            platform, adUnit, -10002, "广告id为空"
        )
    }

    /**
     * isDestroy is set last, after the held ad is released, so from then on the listeners and load
     * callbacks drop incoming events.
     */
    override fun release() {
        super.release()
        LogUtils.info(tag, "release==========" + isDestroy)
        currentAd?.release()
        currentAd = null
        isDestroy = true
    }

    fun setSort(sort: Int) {

    }

    fun setExpireTime(expireTime: Long) {

    }

    /**
     * The loader is shared across loads and is not cleared by release.
     */
    var adNative: TTAdNative? = null
}
