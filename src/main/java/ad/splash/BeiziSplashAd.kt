/*
 * Loads a Beizi splash ad sized to the screen in dp and passes the SDK's load, failure, show,
 * click and close callbacks on to the shared splash listener. load resets isDestroy and builds the
 * SDK SplashAd with an anonymous AdListener. It stores the ad in a SplashAdModel before starting
 * the load, then reports that loading began. release nulls the activity, the listener and the
 * model, and load and failure reports are skipped once isDestroy is set.
 */
package ad.splash

import android.app.Activity
import com.beizi.fusion.AdListener
import com.beizi.fusion.SplashAd
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit
import ad.init.DisplayUtils
import ad.listener.SplashAdLifecycleListener
import app.image.LogUtils
import com.dalreto.base.BaseAppManager

/**
 * @description 倍孜开屏广告对接类
 */
class BeiziSplashAd(
    activity: Activity?,
    tagInfo: String,
    width: Int, height: Int,
    listener: SplashAdLifecycleListener?,
) : BaseSplashAd(activity, tagInfo, width, height, listener) {

    override val platform: AdPlatform = AdPlatform.BEI_ZI
    private var loadedAd: SplashAdModel? = null

    override fun load(adUnit: AdUnit) {
        isDestroy = false
        adUnit.ad_code?.let { it ->
            try {
                if (isDestroy) return
                LogUtils.info(tag, "${platform.platformName()}广告位ID：$it")
                listener?.onAdClick(platform, adUnit)
                // Both sizes come from the application context in dp, truncated to Int. The height
                // leaves out 90 dp, so an 800 dp screen gives 710.
                val widthDp = DisplayUtils.getScreenWidthDp(BaseAppManager.getInstance().application).toInt()
                val heightDp = DisplayUtils.getScreenHeightDp(BaseAppManager.getInstance().application).toInt() - 90
                val mSplashAd = SplashAd(activity, null, it,
                    object : AdListener {
                        override fun onAdLoaded() {
                            if (isDestroy) return
                            // loadedAd is assigned before loadAd starts, and release sets
                            // isDestroy before clearing it, so the guard above runs first.
                            listener?.onSplashLoaded(platform, adUnit, loadedAd!!)
                        }

                        override fun onAdFailedToLoad(i: Int) {
                            if (isDestroy) return
                            // The SDK's own error code is passed through unchanged, with a fixed
                            // message.
                            listener?.onAdFail(platform, adUnit, i, "倍孜 开屏广告加载失败")
                        }

                        override fun onAdShown() {
                            listener?.onAdExpose(platform, adUnit)
                        }

                        override fun onAdTick(l: Long) {
                        }

                        override fun onAdClosed() {
                            listener?.onAdPlayStateChanged(platform, adUnit, true, true)
                        }

                        override fun onAdClicked() {
                            listener?.onAdClose(platform, adUnit)
                        }
                    },
                    5000
                )
                // Must come before loadAd so that the onAdLoaded callback can read it.
                loadedAd = SplashAdModel(platform, adUnit, beiZiSplashAd = mSplashAd)
                mSplashAd.loadAd(widthDp, heightDp)
                mSplashAd.setSupportRegionClick(true)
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
        isDestroy = true
        loadedAd = null
    }
}
