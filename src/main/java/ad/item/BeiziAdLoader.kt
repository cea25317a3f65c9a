/*
 * Requests a native ad view from the Beizi SDK inside ThreadUtils.execute and forwards its loaded,
 * failed, shown and closed events to the listener. load records the unit's sort and expiry in
 * public fields, creates a fresh NativeAd with an anonymous NativeAdListener and starts loading at
 * the loader's width. A loaded view is wrapped in a single AdContainer; failures are reported
 * unless release has set isDestroy.
 */
package ad.item

import android.app.Activity
import android.view.View
import app.common.ThreadUtils
import com.beizi.fusion.NativeAd
import com.beizi.fusion.NativeAdListener
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit
import ad.listener.AdLifecycleListener

class BeiziAdLoader(paramActivity: Activity?, callBack: AdLifecycleListener, tag: String
                    , width: Int, height: Int) : AbstractAdLoader(paramActivity, callBack, tag, width, height) {

    private var nativeAd: NativeAd? = null
    var expireMillis: Long = 0

    override val platform = AdPlatform.BEI_ZI

    var sort: Int = 0

    override fun load(adUnit: AdUnit) {
        // Everything, including reading ad_code, runs inside the executed block, so load returns
        // at once and a null ad_code reports nothing.
        ThreadUtils.execute {
            val thirdAdCode = adUnit.ad_code
            if (thirdAdCode != null) {
                try {
                    callback?.onAdClick(platform, adUnit)
                    // Minutes to milliseconds in Long arithmetic, e.g. an expire_time of 5 gives
                    // 300,000.
                    expireMillis = adUnit.expire_time.toLong() * 60 * 1000
                    sort = adUnit.sort
                    // Each load builds a new NativeAd and replaces the previous reference;
                    // exceptions from construction or loadAd fall to the catch and become a -10002
                    // failure.
                    nativeAd = NativeAd(activity, thirdAdCode, object : NativeAdListener {
                        override fun onAdLoaded(adView: View) {
                            try {
                                // The SDK hands back one view, so the list always holds exactly
                                // one container.
                                val adContainers = mutableListOf(AdContainer(platform, adUnit, sort,
                                        expireMillis, view = adView))
                                callback?.onAdListLoaded(platform, adUnit, adContainers)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onAdFailed(errCode: Int) {
                            try {
                                if (isDestroy) return
                                callback?.onAdFail(platform, adUnit, errCode, "加载错误")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }

                        override fun onAdClosed() {
                            callback?.onAdPlayStateChanged(platform, adUnit, true, true)
                        }

                        override fun onAdClick() {
                            callback?.onAdClose(platform, adUnit)
                        }

                        override fun onAdShown() {
                            callback?.onAdExpose(platform, adUnit)
                        }

                        override fun onAdClosed(view: View) {

                        }
                    }, 4000.toLong(), 1)

                    nativeAd?.loadAd(width.toFloat(), 0f)
                    callback?.onAdLoad(platform, adUnit)
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback?.onAdFail(platform, adUnit, -10002, "广告初始化失败")
                }
            }
        }

    }



    override fun release() {
        super.release()
        // Clears the SDK object after the base release has marked the loader destroyed and dropped
        // the callback.
        nativeAd?.run {
            nativeAd = null
        }
    }

}
