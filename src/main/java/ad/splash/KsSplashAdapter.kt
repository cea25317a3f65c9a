/*
 * Loads a splash screen ad through KsAdSDK and reports progress to the inherited lifecycle
 * listener. A loaded ad is turned into a View wired to KsSplashListener and wrapped in a
 * SplashAdModel. isDestroy, set by release, makes late callbacks return early.
 */
package ad.splash

import android.app.Activity
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsSplashScreenAd
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit
import ad.listener.SplashAdLifecycleListener
import app.image.LogUtils

class KsSplashAdapter(
    activity: Activity?,
    tagInfo: String,
    width: Int,
    height: Int,
    splashAdLifecycleListener: SplashAdLifecycleListener?
) : BaseSplashAd(activity, tagInfo, width, height, splashAdLifecycleListener) {

    override val platform: AdPlatform = AdPlatform.KS

    override fun load(adUnit: AdUnit) {
        adUnit.ad_code?.let { ad_code ->
            try {
                // Unlike the Gromore adapter, this load never clears isDestroy, so after release
                // it returns without any listener call.
                if (isDestroy) return
                LogUtils.info(tag, "${platform.platformName()}广告位ID：$ad_code")
                listener?.onAdClick(platform, adUnit)
                // The ad code must be numeric; a value like "abc" throws NumberFormatException,
                // which the catch below reports as -10002.
                val mKSScene: KsScene = KsScene.Builder(ad_code.toLong())
                    .width(width)
                    .height(height)
                    .build()
                KsAdSDK.getLoadManager().loadSplashScreenAd(mKSScene, object :
                    KsLoadManager.SplashScreenAdListener {
                    override fun onError(code: Int, msg: String?) {
                        if (isDestroy) return
                        listener?.onAdFail(platform, adUnit, code, msg)
                    }

                    // The result count is not used.
                    override fun onRequestResult(count: Int) {

                    }

                    override fun onSplashScreenAdLoad(splashScreenAd: KsSplashScreenAd?) {
                        if (isDestroy) return
                        // A null ad gives the listener neither a success nor a failure.
                        splashScreenAd?.let {
                            val view = it.getView(activity, KsSplashListener(this@KsSplashAdapter,adUnit))
                            val splashAdModel = SplashAdModel(platform, adUnit,ksSplashAd = view)
                            listener?.onSplashLoaded(platform, adUnit, splashAdModel)
                        }
                    }
                })
                // Fires once the request is issued, before any of the callbacks above.
                listener?.onAdLoad(platform, adUnit)
            } catch (e: Exception) {
                e.printStackTrace()
                listener?.onAdFail(platform, adUnit, -10002, "广告初始化失败")
            }
        } ?: listener?.onAdFail(platform, adUnit, -10002, "广告id为空")
    }
    override fun release() {
        super.release()
        LogUtils.info(tag, "release==========$isDestroy")
        isDestroy = true
    }

}
