/*
 * Loads a KS interstitial ad for a given ad unit and reports the outcome through the inherited
 * callback. ad_code is parsed as a Long to build the scene, so a non-numeric code throws and is
 * reported as failure -10002. The first ad of the returned list is wrapped in an
 * InterstitialAdModel with a KsInteractionListener attached; an empty or null list fails with -1.
 * Results are ignored when a newer load has started or the loader was released.
 */
package ads.interstitial

import android.app.Activity
import ad.listener.TypedAdCallback
import app.image.LogUtils
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit

/**
 *  插屏广告
 */
class KsInterstitialLoader(activity: Activity,
                           tagInfo: String,
                           callBack: TypedAdCallback<InterstitialAdModel>,
                           flag: Boolean = false,
                            ) :
    BaseInterstitialAd<InterstitialAdModel>(activity, tagInfo, callBack) {

    /**
     * Incremented by each load; the captured value lets the listener drop answers to earlier
     * requests.
     */
    private var loadSeq = 0

    override val platform: AdPlatform
        get() = AdPlatform.KS

    /**
     * Resets both flags so a released loader can load again. Callbacks check isDestroy and
     * ignore results from any earlier request.
     */
    override fun load(adUnit: AdUnit) {
        isComplete = false
        isDestroy = false
        // Example: loads started as seq 3 and then 4 leave loadSeq at 4, so only the answer to
        // request 4 reaches the callback.
        val seq = ++loadSeq
        val adCode = adUnit.ad_code
        if (adCode != null) {
            try {
                if (isDestroy) return

                //  广告位ID
                LogUtils.info(tag, platform.displayName() + "插屏广告位ID：" + adCode)
                callBack?.onAdClick(platform,adUnit)
                val scene = KsScene.Builder(adCode.toLong()).build()

                KsAdSDK.getLoadManager().loadInterstitialAd(scene, object : KsLoadManager.InterstitialAdListener {
                    override fun onError(code: Int, msg: String?) {
                        LogUtils.info(tag, "============onError========code：$code")
                        if (isDestroy || seq != loadSeq) return
                        callBack?.onAdFail(platform, adUnit, code, msg)
                    }

                    override fun onRequestResult(adNumber: Int) {
                    }

                    override fun onInterstitialAdLoad(adList: List<KsInterstitialAd>?) {
                        if (isDestroy || seq != loadSeq) return
                        if(!adList.isNullOrEmpty()){
                            // The model is not kept by the loader; it is handed to the caller
                            // through onAdResult. Any ads after the first in the list are not
                            // used.
                            var currentModel= InterstitialAdModel(platform, adUnit).apply {
                                ksRewardVideoAd = adList[0]
                                this.platform=this@KsInterstitialLoader.platform
                                ksRewardVideoAd?.setAdInteractionListener(KsInteractionListener(this@KsInterstitialLoader, adUnit))
                                callBack?.onAdResult(this@KsInterstitialLoader.platform, adUnit,this)
                            }
                        }else{
                            callBack?.onAdFail(platform, adUnit, -1, "空数据返回")
                        }
                    }
                })
                // Fires as soon as the request is handed to the SDK, not when the ad arrives.
                callBack?.onAdLoad(platform,adUnit)
            }catch (e:Exception){
                e.printStackTrace()
                callBack?.onAdFail(platform,adUnit, -10002,"广告初始化失败")
            }

        }else{
            callBack?.onAdFail(platform,adUnit, -10002,"广告id为空")
        }
    }



    override fun release() {
        super.release()
        LogUtils.info(tag, "release==========$isDestroy")
        // From here on, listener callbacks that check isDestroy return early; a later load clears
        // the flag again.
        isDestroy = true
    }
}
