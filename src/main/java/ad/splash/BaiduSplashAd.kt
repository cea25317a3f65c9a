/*
 * Loads a Baidu splash ad for one ad unit and passes the SDK's callbacks on to the shared splash
 * lifecycle listener. load checks the ad code, builds the SDK SplashAd with an anonymous listener,
 * wraps it in a SplashAdModel and starts loading. release detaches everything. The isDestroy flag
 * is reset by load and set by release or stopLoader; once it is set, the failure and cache-success
 * reports are silenced.
 */
package ad.splash

import android.app.Activity
import com.baidu.mobads.sdk.api.SplashAd
import com.baidu.mobads.sdk.api.SplashInteractionListener
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit
import ad.listener.SplashAdLifecycleListener
import app.image.LogUtils

/**
 * @description 百度开屏广告对接类
 */
class BaiduSplashAd(
    activity: Activity?, tagInfo: String, w: Int, h: Int, listener: SplashAdLifecycleListener?,
) : BaseSplashAd(activity, tagInfo, w, h, listener) {

    override val platform: AdPlatform = AdPlatform.BAI_DU
    private var loadedAd: SplashAdModel? = null

    override fun load(adUnit: AdUnit) {
        // Reset so that an adapter reused after release can report results again.
        isDestroy = false
        // When ad_code is null, the elvis branch reports the empty-id failure. It also runs if the
        // let yields null, which only happens with a null listener, and then the call does
        // nothing.
        adUnit.ad_code?.let { it ->
            try {
                if (isDestroy) return
                LogUtils.info(tag, "${platform.platformName()}广告位ID：$it")
                listener?.onAdClick(platform, adUnit)
                val mSplashAd = SplashAd(
                    activity, it,
                    object : SplashInteractionListener {
                        override fun onADLoaded() {
                        }

                        override fun onAdFailed(str: String?) {
                            if (isDestroy) return
                            // Every SDK failure is reported with the same code 502, and the SDK's
                            // message is passed along as the reason.
                            listener?.onAdFail(platform, adUnit, 502, str)
                        }

                        override fun onAdCacheFailed() {
                            LogUtils.info(tag, "onAdCacheFailed==========${isDestroy}")
                        }

                        override fun onAdCacheSuccess() {
                            if (isDestroy) return
                            // The loaded model is handed over only once the SDK has cached the
                            // creative. onADLoaded is left empty.
                            listener?.onSplashLoaded(platform, adUnit, loadedAd!!)
                        }

                        override fun onAdPresent() {
                            listener?.onAdExpose(platform, adUnit)
                        }

                        override fun onAdDismissed() {
                            listener?.onAdPlayStateChanged(platform, adUnit, true, true)
                        }

                        override fun onAdClick() {
                            listener?.onAdClose(platform, adUnit)
                        }

                        override fun onLpClosed() {
                        }
                    }
                )
                // Assigned before loading so onAdCacheSuccess finds loadedAd non-null.
                loadedAd = SplashAdModel(platform, adUnit, baiduSplashAd = mSplashAd)
                mSplashAd.load()
                listener?.onAdLoad(platform, adUnit)
            } catch (e: Exception) {
                e.printStackTrace()
                listener?.onAdFail(platform, adUnit, -10002, "广告初始化失败")
            }
        } ?: listener?.onAdFail(platform, adUnit, -10002, "广告id为空")
    }

    override fun release() {
        super.release()
        LogUtils.info(tag, "release==========${isDestroy}")
        // Set after super.release has already nulled the listener, so late SDK callbacks are
        // dropped either way.
        isDestroy = true
        loadedAd = null
    }
}
