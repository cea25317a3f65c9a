/*
 * Requests native express ads from the GDT SDK and forwards results and exposure events to the
 * listener. load records sort and expiry, builds a NativeExpressAD sized full width with either
 * automatic or fixed height, sets muted video playback, and requests one ad. The listener wraps
 * every returned NativeExpressADView in an AdContainer and reports the list. No-ad errors carry
 * the SDK's code and message and are ignored after release sets isDestroy. A null ad_code makes
 * load do nothing.
 */
package ad.item

import android.app.Activity
import android.os.SystemClock
import app.image.LogUtils
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError
import ad.listener.AdLifecycleListener

class GdtAdLoader(paramActivity: Activity?, callBack: AdLifecycleListener,
                  tag: String, width: Int, height: Int) : AbstractAdLoader(paramActivity, callBack, tag, width, height) {

    private var nativeExpressAd: NativeExpressAD? = null

    override val platform = AdPlatform.GDT

    var expireMillis: Long = 0

    var sort: Int = 0

    override fun load(adUnit: AdUnit) {
        val thirdAdCode = adUnit.ad_code
        if (thirdAdCode != null) {
            try {
                LogUtils.info(tag, platform.platformName() + "请求信息流广告" + thirdAdCode)
                callback?.onAdClick(platform, adUnit)
                // expire_time is converted from minutes to milliseconds in Long, e.g. 10 becomes
                // 600,000.
                expireMillis = adUnit.expire_time.toLong() * 60 * 1000
                sort = adUnit.sort
                // A new NativeExpressAD is created on every load and replaces the previous one;
                // exceptions here or in loadAD become a -10002 failure.
                nativeExpressAd = NativeExpressAD(activity,
                        ADSize(ADSize.FULL_WIDTH, if (height == 0) ADSize.AUTO_HEIGHT else height), thirdAdCode,
                        object : NativeExpressAD.NativeExpressADListener {
                            override fun onNoAD(adError: AdError) {
                                try {
                                    if (isDestroy) return
                                    callback?.onAdFail(platform, adUnit, adError.errorCode, adError.errorMsg)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }

                            override fun onADLeftApplication(nativeExpressADView: NativeExpressADView) {

                            }

                            override fun onADClosed(nativeExpressADView: NativeExpressADView) {

                            }

                            // An empty list still produces an onAdListLoaded call with no
                            // containers; each view becomes its own container with the loader's
                            // current sort and expiry.
                            override fun onADLoaded(list: List<NativeExpressADView>) {
                                try {
                                    val adContainers = ArrayList<AdContainer>()
                                    if (!list.isEmpty()) {
                                        val now = SystemClock.elapsedRealtime()
                                        for (nativeExpressADView in list) {
                                            adContainers.add(AdContainer(platform, adUnit, sort,
                                                    expireMillis, nativeExpressView = nativeExpressADView))
                                        }
                                    }
                                    callback?.onAdListLoaded(platform, adUnit, adContainers)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }

                            override fun onADClicked(nativeExpressADView: NativeExpressADView) {
                                callback?.onAdClose(platform, adUnit)
                            }

                            override fun onRenderFail(nativeExpressADView: NativeExpressADView) {
                            }

                            // Exposure is forwarded as onAdExpose; render success is only logged
                            // and render failure is ignored.
                            override fun onADExposure(nativeExpressADView: NativeExpressADView) {
                                callback?.onAdExpose(platform, adUnit)
                            }

                            override fun onRenderSuccess(nativeExpressADView: NativeExpressADView) {
                                LogUtils.info(tag, platform.platformName() + " 信息流 已成功渲染: " + thirdAdCode)
                            }
                        })
                // Configures muted autoplay for video before the request is sent.
                nativeExpressAd?.setVideoOption(VideoOption.Builder()
                        .setAutoPlayPolicy(0)
                        .setAutoPlayMuted(true)
                        .build())
                // Requests one ad; onAdLoad then reports that the request was issued, separate
                // from the result callbacks.
                nativeExpressAd?.loadAD(1)
                callback?.onAdLoad(platform, adUnit)
            } catch (e: Exception) {
                e.printStackTrace()
                callback?.onAdFail(platform, adUnit, -10002, "广告初始化失败")
            }
        }

    }

    /**
     * Base release marks the loader destroyed and clears the callback; the SDK object reference is
     * then dropped.
     */
    override fun release() {
        super.release()
        nativeExpressAd = null
    }



}
