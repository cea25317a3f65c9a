/*
 * Requests one vertical full-screen video ad through the mediation SDK for a given ad unit and
 * reports each stage through the inherited callback: request issued, failure, and a ready
 * InterstitialAdModel. Each load takes a new loadSeq value, and listener results are dropped when
 * a newer load has started or when release has set isDestroy. A cached, ready ad is wrapped in a
 * new model that replaces the previous one. A GromoreInteractionListener is attached to it so
 * playback events reach the same callback. release destroys the held model and marks the loader
 * destroyed.
 */
package ads.interstitial

import android.app.Activity
import ad.init.AdUnitFilter
import ad.listener.TypedAdCallback
import app.image.LogUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit

class GromoreInterstitialLoader(activity: Activity,
                                tagInfo: String,
                                callBack: TypedAdCallback<InterstitialAdModel>) :
        BaseInterstitialAd<InterstitialAdModel>(activity, tagInfo, callBack) {
    /**
     * Created on the first load and reused by later loads.
     */
    var ttAdNative: TTAdNative? = null


    private  var currentModel: InterstitialAdModel?=null

    /**
     * Incremented by each load; the listener captures the value and compares it to discard results
     * from superseded requests.
     */
    private var loadSeq = 0

    override val platform: AdPlatform
        get() = AdPlatform.GROMORE

    /**
     * Resets both flags so a loader that was released can load again. Callbacks check isDestroy
     * and ignore results from any earlier request.
     */
    override fun load( adUnit: AdUnit ) {
        isComplete = false
        isDestroy = false
        // Example: two loads in a row give seq 1 and then 2. When the first request answers, 1 !=
        // loadSeq (2), so its result is ignored.
        val seq = ++loadSeq
        val adCode = adUnit.ad_code
        if (adCode != null) {
            try {
                if (isDestroy) return
                // Frees the ad from the previous load before a new one is requested.
                currentModel?.destroy()
                //  广告位ID
                LogUtils.info(tag, platform.displayName() + "插屏广告位ID：" + adCode)

                //  请求超时时间
                setExpireTime(adUnit.expire_time.toLong() * 60 * 1000)
                setSort(adUnit.sort)
                if (ttAdNative == null)
                    ttAdNative = TTAdSdk.getAdManager().createAdNative(activity)

                callBack?.onAdClick(platform,adUnit)
                val slot: AdSlot = AdSlot.Builder()
                    .setCodeId(adCode)
                    .setSupportDeepLink(true)
                    .setOrientation(TTAdConstant.VERTICAL)
                    .setAdCount(1) //请求广告数量为1
                    .supportRenderControl()
                    .setMediationAdSlot(createSlotBuilder().build())
                    .build()
                val listener =
                object : TTAdNative.FullScreenVideoAdListener {
                    override fun onError(code: Int, msg: String?) {
                        val mediationManager = currentModel?.groMoreAd?.mediationManager
                        mediationManager?.let {
                            AdUnitFilter.logLoadInfo(it, tag)
                        }
                        LogUtils.info(tag, platform.name + "============onError========code：" + code + " " + msg)
                        if (isDestroy || seq != loadSeq) return
                        callBack?.onAdFail(platform, adUnit, code,msg)
                    }

                    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {}
                    override fun onFullScreenVideoCached() {
                    }

                    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                        if (isDestroy || seq != loadSeq) return
                        ad?.mediationManager?.let {
                            AdUnitFilter.logLoadInfo(
                                it,
                                tag
                            )
                        }
                        // A null ad, a missing mediation manager or one that reports not ready is
                        // treated as failure -10002, and no model is built.
                        if (ad == null || ad.mediationManager == null || !ad.mediationManager.isReady) {
                            callBack?.onAdFail(platform,adUnit, -10002,"ad.isReady() is false please reload ad")
                            return
                        }
                        ad.setFullScreenVideoAdInteractionListener(
                            GromoreInteractionListener(this@GromoreInterstitialLoader, ad, adUnit)
                        )
                        currentModel= InterstitialAdModel(platform, adUnit).apply {
                            this.platform=this@GromoreInterstitialLoader.platform
                            this.groMoreAd = ad
                        }
                        callBack?.onAdResult(platform, adUnit,currentModel!!)
                    }
                }
                // onAdLoad on the next line fires once the request has been handed to the SDK,
                // without waiting for the listener.
                ttAdNative?.loadFullScreenVideoAd(slot, listener)
                callBack?.onAdLoad(platform,adUnit)
            } catch (e: Exception) {
                // Any exception while building or issuing the request is reported as failure
                // -10002.
                e.printStackTrace()
                callBack?.onAdFail(platform,adUnit, -10002,"广告初始化失败")
            }

        }else{
            callBack?.onAdFail(platform,adUnit, -10002,"广告id为空")
        }
    }


    fun setSort(sort: Int) {
        // 空实现
    }

    fun setExpireTime(expireTime: Long) {
        // 空实现
    }

    override fun release() {
        super.release()
        LogUtils.info(tag, "release==========$isDestroy")
        // Frees the current ad's mediation resources. Pending listener callbacks then return early
        // because isDestroy is true.
        currentModel?.destroy()
        currentModel=null
        isDestroy = true
    }


}
