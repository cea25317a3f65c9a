/*
 * Loads one vertical splash ad through the TTAdSdk mediation API and reports progress to the
 * lifecycle listener inherited from BaseSplashAd. load starts an asynchronous request whose
 * callbacks either wrap a rendered, ready ad in a SplashAdModel or report a failure. load clears
 * isDestroy, release sets it, and every callback checks it so results that arrive after release
 * are dropped.
 */
package ad.splash

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdUnit
import ad.init.AdUnitFilter
import ad.listener.SplashAdLifecycleListener
import app.image.LogUtils

class GromoreSplashAdapter(
    activity: Activity?, tagInfo: String, width: Int, height: Int, listener: SplashAdLifecycleListener?
) :
    BaseSplashAd(activity, tagInfo, width, height, listener) {

    /**
     * Created on the first load and reused after that; release nulls it so the next load creates a
     * new one from the current activity.
     */
    var ttAdNative: TTAdNative? = null
    /**
     * Set only when a render succeeds with a ready ad and never cleared by load, so it may still
     * hold an earlier load's ad.
     */
    var splashModel: SplashAdModel? = null

    override val platform: AdPlatform = AdPlatform.GROMORE

    override fun load(adUnit: AdUnit) {
        // Clearing the flag lets a released adapter load again; otherwise every callback of the
        // new request would return early.
        isDestroy = false
        adUnit.ad_code?.let { ad_code ->
            try {
                if (isDestroy) return
                LogUtils.info(tag, "${platform.platformName()}开屏广告位ID：$ad_code")
                listener?.onAdClick(platform, adUnit)

                // expire_time is taken as minutes, and toLong comes before the multiplication so
                // the product is a Long; for example 5 becomes 300000 ms.
                setExpireTime(adUnit.expire_time.toLong() * 60 * 1000)
                setSort(adUnit.sort)

                if (ttAdNative == null) {
                    ttAdNative = TTAdSdk.getAdManager().createAdNative(activity)
                }
                val adSlot =
                    AdSlot.Builder().setCodeId(ad_code) // 广告代码位
                        .setSupportDeepLink(true).setAdCount(1) // 广告数量
                        .supportRenderControl()
                        .setMediationAdSlot(createSlotBuilder().build())
                        .setOrientation(TTAdConstant.VERTICAL) // 竖屏
                        .setImageAcceptedSize(width, height).build()

                // 加载超时 3000 ms
                ttAdNative?.loadSplashAd(adSlot, object : TTAdNative.CSJSplashAdListener {
                    override fun onSplashLoadSuccess(csjSplashAd: CSJSplashAd?) {
                        LogUtils.info(tag, "splash load success")
                    }

                    // A missing ad, a missing mediation manager or a not-ready state is reported
                    // as code 502 instead of handing the ad on.
                    override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd?) {
                        val mediationManager = csjSplashAd?.mediationManager
                        AdUnitFilter.logLoadInfo(mediationManager, tag)
                        if (isDestroy) return
                        if (csjSplashAd == null || mediationManager == null || !mediationManager.isReady) {
                            listener?.onAdFail(
                                platform, adUnit, 502, "广告未准备好"
                            )
                            return
                        }
                        csjSplashAd.let {
                            it.setSplashAdListener(GromoreSplashListener(this@GromoreSplashAdapter,csjSplashAd,adUnit))
                            // The model is stored before the listener is notified so that release
                            // can destroy this ad's mediation manager.
                            splashModel = SplashAdModel(platform, adUnit, groMoreSplashAd = it)
                            listener?.onSplashLoaded(platform, adUnit, splashModel!!)
                        }
                    }

                    override fun onSplashRenderFail(csjSplashAd: CSJSplashAd?, error: CSJAdError?) {
                        LogUtils.info(
                            tag,
                            "=============${platform.platformName()} 开屏广告渲染失败==============${error?.code} error:${error?.msg}"
                        )
                        if (isDestroy) return
                        listener?.onAdFail(platform, adUnit, error?.code ?: 0, error?.msg
                        ?: null)
                    }

                    override fun onSplashLoadFail(error: CSJAdError?) {
                        // No ad comes with this failure, so load info is logged from a previously
                        // stored ad if one exists.
                        val mediationManager = splashModel?.groMoreSplashAd?.mediationManager
                        if (mediationManager != null) {
                            AdUnitFilter.logLoadInfo(mediationManager, tag)
                        }
                        LogUtils.info(tag, "gromore error: " + error?.code + "  " + error?.msg)
                        if (isDestroy) return
                        listener?.onAdFail(platform, adUnit, error?.code  ?: 0, error?.msg
                        ?: null)
                    }

                }, 3000)
                // Fires as soon as the request is handed to the SDK, without waiting for any of
                // the callbacks above.
                listener?.onAdLoad(platform, adUnit)
            } catch (e: Exception) {
                e.printStackTrace()
                // This uses the same -10002 code as a missing ad code.
                listener?.onAdFail(platform, adUnit, -10002, "广告初始化失败")
            }
        } ?: listener?.onAdFail(platform, adUnit, -10002, "广告id为空")
    }
    fun setExpireTime(time: Long) {
        // 暂不处理
    }

    fun setSort(sort: Int) {
        // 暂不处理
    }
    /**
     * Marks the adapter destroyed so pending callbacks stop, then destroys the stored ad's
     * mediation manager and drops the loader.
     */
    override fun release() {
        super.release()
        LogUtils.info(tag, "release==========$isDestroy")
        isDestroy = true
        val mediationManager = splashModel?.groMoreSplashAd?.mediationManager
        mediationManager?.destroy()
        ttAdNative = null
    }

}
