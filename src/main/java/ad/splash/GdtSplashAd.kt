/*
 * Fetches a GDT splash ad without showing it and passes the SDK's callbacks on to the shared
 * splash listener. load builds a SplashAD, held in gdtSplashAd, and wraps it in a SplashAdModel.
 * It then calls fetchAdOnly and reports that loading began. Unlike the other splash adapters, load
 * does not reset isDestroy, so once release or stopLoader has run, any later load returns early.
 */
package ad.splash

import android.app.Activity
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import ad.listener.SplashAdLifecycleListener
import app.image.LogUtils

/**
 * @description 广点通开屏广告对接类
 */
class GdtSplashAd(
    activity: Activity?, tagInfo: String, w: Int, h: Int, listener: SplashAdLifecycleListener?,
) : BaseSplashAd(activity, tagInfo, w, h, listener) {

    private var loadedAd: SplashAdModel? = null
    override val platform: AdPlatform = AdPlatform.GDT
    private var gdtSplashAd: SplashAD? = null

    override fun load(adUnit: AdUnit) {
        adUnit.ad_code?.let { it ->
            try {
                // Leaves load without any callback while isDestroy is still set by release or
                // stopLoader.
                if (isDestroy) return
                LogUtils.info(tag, "${platform.platformName()}广告位ID：$it")
                listener?.onAdClick(platform, adUnit)
                gdtSplashAd = SplashAD(
                    activity, it,
                    object : SplashADListener {
                        // Records whether a click has happened since the last exposure. Exposure
                        // resets it and a click sets it.
                        private var clicked = false

                        override fun onADLoaded(expireTimestamp: Long) {
                            if (isDestroy) return
                            listener?.onSplashLoaded(platform, adUnit, loadedAd!!)
                        }

                        override fun onADPresent() {

                        }

                        override fun onADExposure() {
                            clicked = false
                            listener?.onAdExpose(platform, adUnit)
                        }

                        override fun onADClicked() {
                            clicked = true
                            listener?.onAdClose(platform, adUnit)
                        }

                        override fun onADTick(millisUntilFinished: Long) {

                        }

                        override fun onADDismissed() {
                            // The play-state change is reported only when no click followed the
                            // latest exposure. The sequence exposure, dismiss reports it, but
                            // exposure, click, dismiss does not.
                            if (!clicked) listener?.onAdPlayStateChanged(platform, adUnit, true, true)
                        }

                        override fun onNoAD(adError: AdError) {
                            if (isDestroy) return
                            // Forwards the SDK's error code and message unchanged.
                            listener?.onAdFail(
                                platform, adUnit, adError.errorCode, adError.errorMsg
                            )
                        }
                    }
                )
                loadedAd = SplashAdModel(platform, adUnit, gdtSplashAd = gdtSplashAd)
                gdtSplashAd?.fetchAdOnly()
                listener?.onAdLoad(platform, adUnit)
            } catch (e: Exception) {
                e.printStackTrace()
                listener?.onAdFail(platform, adUnit, -10002, "广告初始化失败")
            }
        }.also {
            // let yields null either when ad_code is null or when listener is null, because the
            // try then ends in a null-safe call. Only the first case reaches a listener.
            if (it == null) listener?.onAdFail(platform, adUnit, -10002, "广告id为空")
        }
    }

    override fun release() {
        super.release()
        LogUtils.info(tag, "release==========${isDestroy}")
        gdtSplashAd = null
        isDestroy = true
        loadedAd = null
    }
}
