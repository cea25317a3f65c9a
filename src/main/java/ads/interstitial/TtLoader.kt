/*
 * Loads one full-screen video ad for a strategy unit and forwards the SDK's events to
 * TypedAdCallback. load resets the flags, takes a new sequence number, destroys any earlier model,
 * builds the slot and requests it. onAdClick is reported before the request and onAdLoad right
 * after it. The result arrives only through the ad-carrying cached callback, which wires the
 * interaction listener, wraps the ad in InterstitialAdModel and reports onAdResult. release sets
 * isDestroy, so late load results are dropped.
 */
package ads.interstitial

import android.app.Activity
import ad.listener.TypedAdCallback
import app.image.LogUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit

/**
 * 穿山甲插屏（全屏视频）广告: the TT layer of the interstitial waterfall, reported through the same
 * callbacks as the GroMore loader.
 */
class TtLoader(activity: Activity,
               tagInfo: String,
               callBack: TypedAdCallback<InterstitialAdModel>) :
        BaseInterstitialAd<InterstitialAdModel>(activity, tagInfo, callBack) {
    private var ttAdNative: TTAdNative? = null

    private var currentModel: InterstitialAdModel? = null

    /**
     * Each load takes the next number. For example, load A gets 1 and load B gets 2, so A's late
     * onError sees 1 != 2 and returns without reporting.
     */
    private var loadSeq = 0

    override val platform: AdPlatform
        get() = AdPlatform.TT

    override fun load(adUnit: AdUnit) {
        // Reset per load so that a close reports the completion of this ad only.
        isComplete = false
        isDestroy = false
        val seq = ++loadSeq
        val adCode = adUnit.ad_code
        // A missing ad code fails with -10002 before the previous model is destroyed or the SDK is
        // touched.
        if (adCode == null) {
            callBack?.onAdFail(platform, adUnit, -10002, "广告id为空")
            return
        }
        try {
            currentModel?.destroy()
            LogUtils.info(tag, platform.displayName() + "插屏广告位ID：" + adCode)
            // Created once from the first activity and reused by later loads.
            if (ttAdNative == null)
                ttAdNative = TTAdSdk.getAdManager().createAdNative(activity)
            callBack?.onAdClick(platform, adUnit)
            val slot: AdSlot = AdSlot.Builder()
                .setCodeId(adCode)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build()
            ttAdNative?.loadFullScreenVideoAd(slot, object : TTAdNative.FullScreenVideoAdListener {
                override fun onError(code: Int, msg: String?) {
                    LogUtils.info(tag, platform.name + "============onError========code：" + code + " " + msg)
                    if (isDestroy || seq != loadSeq) return
                    callBack?.onAdFail(platform, adUnit, code, msg)
                }

                // Both of these are left empty: the ad is handed over only from the cached
                // callback that carries it.
                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {}

                override fun onFullScreenVideoCached() {}

                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                    if (isDestroy || seq != loadSeq) return
                    if (ad == null) {
                        callBack?.onAdFail(platform, adUnit, -1, "空数据返回")
                        return
                    }
                    ad.setFullScreenVideoAdInteractionListener(object :
                        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                        override fun onAdShow() {
                            callBack?.onAdExpose(platform, adUnit)
                        }

                        override fun onAdVideoBarClick() {
                            callBack?.onAdClose(platform, adUnit)
                        }

                        override fun onAdClose() {
                            // isComplete is true here only if onVideoComplete ran for this ad
                            // before it closed.
                            callBack?.onAdPlayStateChanged(platform, adUnit, isComplete, true)
                        }

                        override fun onVideoComplete() {
                            // After release, a finishing video is neither marked complete nor
                            // reported.
                            if (isDestroy) return
                            isComplete = true
                            callBack?.onAdComplete(platform, adUnit)
                        }

                        override fun onSkippedVideo() {}
                    })
                    currentModel = InterstitialAdModel(platform, adUnit).apply {
                        ttVideoAd = ad
                    }
                    callBack?.onAdResult(platform, adUnit, currentModel!!)
                }
            })
            callBack?.onAdLoad(platform, adUnit)
        } catch (e: Exception) {
            e.printStackTrace()
            callBack?.onAdFail(platform, adUnit, -10002, "广告初始化失败")
        }
    }

    override fun release() {
        super.release()
        currentModel?.destroy()
        currentModel = null
        isDestroy = true
    }
}
