/*
 * Requests a CSJ splash ad for an AdUnit and reports its progress to the
 * SplashAdLifecycleListener. load builds an AdSlot from the unit's code and requested size, issues
 * the asynchronous request and reports onAdLoad at once. Results then arrive through the SDK
 * callbacks, each of which returns early when isDestroy is set, so after release nothing reaches
 * the listener. A rendered ad is wrapped in a SplashAdModel and handed over once, and failures go
 * to onAdFail with the SDK's code and message.
 */
package ad.splash

import android.app.Activity
import ad.listener.SplashAdLifecycleListener
import app.image.LogUtils.info
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit
import download.PausedToastListener

/**
 * 穿山甲开屏广告
 * @param width 广告位宽度
 * @param height 广告位高度
 * */
class SplashAdLoader(
    activity: Activity?, tagInfo: String, width: Int, height: Int, listener: SplashAdLifecycleListener?
) : BaseSplashAd(activity, tagInfo, width, height, listener) {

    override val platform = AdPlatform.TT


    private var adNative: TTAdNative? = null

    /**
     * Set on the first successful render and cleared only in release, so a later render on the
     * same loader is not reported again.
     */
    private var splashAd: SplashAdModel? = null

    override fun load(adUnit: AdUnit) {
        this.isDestroy = false
        adUnit.ad_code?.let { adCode ->
            try {
                if (isDestroy) return
                info(tag, "${platform.displayName}广告位ID：$adCode")
                listener?.onAdClick(platform, adUnit)
                // Created once per loader and reused by later load calls until release clears it.
                if (adNative == null) {
                    adNative = TTAdSdk.getAdManager().createAdNative(activity)
                }
                val adSlot = AdSlot.Builder().setCodeId(adCode).setSupportDeepLink(true)
                    .setImageAcceptedSize(width, height).setOrientation(TTAdConstant.VERTICAL).build()
                // The trailing 3000 is the timeout argument of loadSplashAd.
                adNative?.loadSplashAd(adSlot, object : TTAdNative.CSJSplashAdListener {
                    override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
                    }

                    override fun onSplashLoadFail(e: CSJAdError?) {
                        if (isDestroy) return
                        // Reported only when the SDK supplies an error object; a null error passes
                        // without a listener call.
                        e?.let {
                            listener?.onAdFail(platform, adUnit, it.code, it.msg)
                        }
                    }

                    override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd) {
                        if (isDestroy) return
                        csjSplashAd.setDownloadListener(PausedToastListener())
                        csjSplashAd.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                            override fun onSplashAdShow(ad: CSJSplashAd?) {
                                listener?.onAdExpose(platform, adUnit)
                            }

                            override fun onSplashAdClick(ad: CSJSplashAd?) {
                                listener?.onAdClose(platform, adUnit)
                            }

                            override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                                listener?.onAdPlayStateChanged(platform, adUnit, true, true)
                            }

                        })
                        // The null check makes onSplashLoaded fire at most once between releases.
                        if (splashAd == null) {
                            splashAd = SplashAdModel(platform, adUnit, csjSplashAd)
                            listener?.onSplashLoaded(platform, adUnit, splashAd!!)
                        }
                    }

                    override fun onSplashRenderFail(ad: CSJSplashAd?, e: CSJAdError?) {
                        if (isDestroy) return
                        e?.let {
                            info(tag, "=============穿山甲开屏广告渲染失败==============${it.code} error:${it.msg}")
                            listener?.onAdFail(platform, adUnit, it.code, it.msg)
                        }
                    }
                }, 3000)

                // Runs right after the request is issued, before any load or render callback.
                listener?.onAdLoad(platform, adUnit)
            } catch (e: Exception) {
                e.printStackTrace()
                listener?.onAdFail(platform, adUnit, -10002, "广告初始化失败")
            }
        } ?: run {
            listener?.onAdFail(platform, adUnit, -10002, "广告id为空")
        }


    }

    /**
     * Marks the loader destroyed so pending callbacks return early, and drops the native handle
     * and the model. A later load resets isDestroy and starts over.
     */
    override fun release() {
        super.release()
        info(tag, "release==========${isDestroy}")
        adNative = null
        this.isDestroy = true
        splashAd = null
    }

}
