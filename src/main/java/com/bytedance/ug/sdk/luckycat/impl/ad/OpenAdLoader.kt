/*
 * Requests ads from TTAdNative for three uses: full-screen video that is shown as soon as it
 * loads, a banner express ad handed to a NativeAdHolder once rendered, and a native express ad
 * held in a one-slot cache. For the cached ad, the preload loadAd (with an AdPreloadCallback)
 * fills nativeExpressAd, and the render loadAd (with an AuthListener) either takes the cached ad
 * or loads one first. renderCachedAd then empties the cache and starts a refill preload. Each
 * native express load is timed with SystemClock.elapsedRealtime and reported through
 * reportExpressAdLoad.
 */
package com.bytedance.ug.sdk.luckycat.impl.ad

import android.app.Activity
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import androidx.annotation.Keep
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.bytedance.ug.sdk.luckycat.utils.UIUtils
import com.tt.ug.alvenix.game.AdKey
import com.tt.ug.alvenix.game.AdLoader
import com.tt.ug.alvenix.game.AdPreloadCallback
import com.tt.ug.alvenix.game.AuthListener
import com.tt.ug.alvenix.game.EventTracker
import com.tt.ug.alvenix.game.LayoutUtils
import com.tt.ug.alvenix.game.NativeAdHolder
import com.tt.ug.le.game.AlveNixConfigManager
import com.tt.ug.alvenix.game.PageHost
import com.tt.ug.alvenix.game.ScreenAdCallback
import org.json.JSONArray
import org.json.JSONObject

class OpenAdLoader : AdLoader() {
    /**
     * One TTAdNative, built from the config manager's context, serves every request this loader
     * makes.
     */
    private val adNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(AlveNixConfigManager.getInstance().context)

    /**
     * Reusable only while a native express ad sits in the cache; after renderCachedAd takes it,
     * this stays false until the refill preload succeeds.
     */
    override fun isReusable(): Boolean = nativeExpressAd != null
    /**
     * One-slot cache: set only by a successful native express load, and cleared by the render
     * path.
     */
    private var nativeExpressAd: TTNativeExpressAd? = null


    /**
     * An empty rit is only logged: the callback gets neither onFail nor onSuccess.
     */
    override fun loadAd(context: Activity, pageHost: PageHost?, rit: String, userData: Map<String, String>, callback: ScreenAdCallback) {
        Logger.d(TAG, "loadInteractionAd start$rit")
        if (TextUtils.isEmpty(rit)) {
            Logger.e(TAG, "loadInteractionAd pre check error")
            return
        }
        val adSlot = AdSlot.Builder()
                .setCodeId(rit)
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setUserData(buildExtraJson(AlveNixConfigManager.getInstance().uid, userData))
                .build()
        adNative.loadFullScreenVideoAd(adSlot, FullScreenVideoListener(callback, pageHost, context))
    }

    /**
     * An empty rit returns here as well, without telling the holder.
     */
    override fun loadAd(context: Activity, rit: String, userData: Map<String, String>, callback: NativeAdHolder) {
        Logger.d(TAG, "loadBannerAd start$rit")
        if (TextUtils.isEmpty(rit)) {
            Logger.e(TAG, "loadBannerAd pre check error")
            return
        }
        val expectWidth = LayoutUtils.getExpressWidth(context, LayoutUtils.getScreenWidth(context))
        // The accepted height is 15% of the width; a width of 360 gives 54.
        val adSlot = AdSlot.Builder().setCodeId(rit)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expectWidth, expectWidth * 0.15f)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setUserData(buildExtraJson(AlveNixConfigManager.getInstance().uid, userData))
                .build()
        adNative.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                Logger.e(TAG, "loadBannerExpressAd onError" + code + " " + message)
                // A null SDK message reaches the callback as an empty string.
                callback.onFail(code, message ?: "")
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                Logger.d(TAG, "loadBannerExpressAd onNativeExpressAdLoad")
                // A null or empty ad list reports nothing to the holder.
                if (ads?.isNotEmpty() == true) {
                    val ad = ads[0]
                    ad.setSlideIntervalTime(30 * 1000) //设置轮播间隔 ms
                    ad.setExpressInteractionListener(object : TTNativeExpressAd.AdInteractionListener {
                        override fun onAdDismiss() {
                        }

                        override fun onAdClicked(view: View?, type: Int) {
                        }

                        override fun onAdShow(view: View?, type: Int) {
                        }

                        override fun onRenderFail(view: View?, msg: String, code: Int) {
                        }

                        // Only a non-null rendered view goes to the holder; a null view is dropped
                        // without a report.
                        override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                            if (view != null) {
                                Logger.d(TAG, "loadBannerExpressAd onRenderSuccess")
                                callback.onRenderSuccess(view)
                            }
                        }
                    })
                    // The dislike and interaction listeners are attached before render() so that
                    // render and later events find them.
                    setDislikeListener(ad, context, callback)
                    ad.render()
                }

            }
        })
    }

    /**
     * On a cache hit this answers onAdPreLoaded(true) at once and reports hit_cache 1 with
     * duration 0. On a miss it starts a PRELOAD request.
     */
    override fun loadAd(adKey: AdKey, userData: Map<String, String>, preload: Boolean, listener: AdPreloadCallback) {
        if (nativeExpressAd == null) {
            Logger.d(TAG, "preLoadNativeExpressAd " + adKey.codeId + " hitCache false, try to load new NativeExpressAd")
            // The width comes from adKey.width in px, converted to dip and reduced by 10, so 360
            // dip becomes 350. Here user data goes through userDataToJson, not buildExtraJson, so
            // the uid is not added.
            val adSlot = AdSlot.Builder().setCodeId(adKey.codeId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setUserData(userDataToJson(userData))
                    .setExpressViewAcceptedSize(UIUtils.px2dip(adKey.width) - 10f, 0f)
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .build()
            // showTime marks the start of the request and rewardTime the callback; their
            // difference is the reported duration, e.g. 1000 and 1450 give 450 ms.
            showTime = SystemClock.elapsedRealtime()
            adNative.loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
                @Keep
                override fun onError(code: Int, message: String?) {
                    listener.onAdPreLoadFail(code, message)
                    Logger.e(TAG, "loadNativeExpressAd onError $code $message")
                    rewardTime = SystemClock.elapsedRealtime()
                    // The failure is reported with hit_cache 0 and the SDK's own error code.
                    reportExpressAdLoad(preload, false, adKey.codeId, rewardTime - showTime, code)
                }

                @Keep
                override fun onNativeExpressAdLoad(expressAds: List<TTNativeExpressAd>?) {
                    rewardTime = SystemClock.elapsedRealtime()
                    if (expressAds?.isNotEmpty() == true) {
                        // Only the first ad is kept; the slot asks for one ad.
                        val ad = expressAds.first()
                        // The cache is filled before onAdPreLoaded so that a listener which
                        // renders immediately, as in the render (loadAd with an AuthListener), finds the ad.
                        nativeExpressAd = ad
                        listener.onAdPreLoaded(false)
                        // loadTime is stamped only after onAdPreLoaded has returned.
                        loadTime = SystemClock.elapsedRealtime()
                        Logger.i(TAG, "loadNativeExpressAd onNativeExpressAdLoad success")
                        reportExpressAdLoad(preload, false, adKey.codeId, rewardTime - showTime, 0)
                    } else {
                        // An empty result counts as failure code -1, both for the listener and in
                        // the event.
                        listener.onAdPreLoadFail(-1, "Load ad return empty data.")
                        Logger.e(TAG, "loadNativeExpressAd onNativeExpressAdLoad data empty")
                        reportExpressAdLoad(preload, false, adKey.codeId, rewardTime - showTime, -1)
                    }
                }
            })
        } else {
            // The true argument tells the listener the ad came from the cache rather than from a
            // fresh load.
            listener.onAdPreLoaded(true)
            Logger.d(TAG, "preLoadNativeExpressAd " + adKey.codeId + " hitCache true")
            reportExpressAdLoad(preload, true, adKey.codeId, 0, 0)
        }
    }

    /**
     * The cached ad is used only if isValid() also passes. Otherwise the cache is dropped and a
     * non-preload load runs, rendering on success and mapping failure to onAuthFailed.
     */
    override fun loadAd(activity: Activity, adKey: AdKey, userData: Map<String, String>, listener: AuthListener) {
        if (nativeExpressAd != null && isValid()) {
            Logger.d(TAG, "renderNativeExpressAd " + adKey.codeId + " hitCache true")
            renderCachedAd(adKey, userData, activity, listener)
        } else {
            Logger.d(TAG, "renderNativeExpressAd " + adKey.codeId + " hitCache false")
            // Clearing is required here, because the preload loadAd treats any non-null cache as a
            // hit and would load nothing.
            nativeExpressAd = null
            loadAd(adKey, userData, false, object : AdPreloadCallback {
                override fun onAdPreLoaded(preLoaded: Boolean) {
                    // The cache is filled before this callback, so renderCachedAd finds the new
                    // ad.
                    renderCachedAd(adKey, userData, activity, listener)
                }

                override fun onAdPreLoadFail(code: Int, msg: String?) {
                    listener.onAuthFailed(code, msg)
                }
            })
        }
    }

    /**
     * The cache is single use. It is cleared before the refill preload, since
     * the preload (loadAd with a preload listener) would otherwise see the old ad as a cache hit and load nothing.
     */
    private fun renderCachedAd(adKey: AdKey, userData: Map<String, String>, activity: Activity, listener: AuthListener) {
        // The ad is copied to a local so the field can be cleared while the copy is still
        // rendered.
        val expressAd = nativeExpressAd
        if (expressAd != null) {
            setAdCallback(activity, expressAd, listener)
            expressAd.render()
        }
        nativeExpressAd = null
        // The refill is flagged as a preload; its outcome is thrown away, but its event is still
        // reported.
        loadAd(adKey, userData, true, EmptyPreLoadListener())
    }

    /**
     * Shows the full-screen ad as soon as it loads, forwarding only show and close events.
     */
    private class FullScreenVideoListener internal constructor(
            private val callback: ScreenAdCallback,
            private val pageHost: PageHost?,
            activity: Activity) : TTAdNative.FullScreenVideoAdListener {
        private val activity: Activity
        override fun onError(code: Int, message: String?) {
            callback.onFail(code, message ?: "")
            Logger.e(TAG, "loadScreenAd load onError$code $message")
        }

        override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
            Logger.d(TAG, "loadScreenAd onFullScreenVideoAdLoad")
            ad?.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                override fun onAdShow() {
                    callback.onAdShow()
                }

                override fun onAdVideoBarClick() {
                }

                override fun onAdClose() {
                    callback.onAdClose()
                }

                override fun onVideoComplete() {
                }

                override fun onSkippedVideo() {
                }
            })
            // If the host page's activity is finishing, the load is reported as failure -1 and the
            // ad is not shown. A null pageHost or a null activity skips this check.
            if (pageHost != null) {
                val currentActivity = pageHost.activity
                if (currentActivity != null && currentActivity.isFinishing) {
                    callback.onFail(-1, "Failed when alvenix main page closed.")
                    Logger.e(TAG, "Failed when alvenix main page closed.")
                    return
                }
            }
            ad?.showFullScreenVideoAd(activity)
            callback.onSuccess()
        }

        override fun onFullScreenVideoCached() {
        }

        override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
            Logger.d(TAG, "loadScreenAd onFullScreenVideoCached")
        }

        init {
            this.activity = activity
        }
    }

    /**
     * Turns the map into a JSON array of name/value pairs, e.g. {a=1} becomes
     * [{"name":"a","value":"1"}]. An empty map gives "[]", and an exception gives "".
     */
    private fun userDataToJson(userData: Map<String, String>): String {
        try {
            val array = JSONArray()
            for (key in userData.keys) {
                val jsonObject = JSONObject()
                jsonObject.put("name", key)
                jsonObject.put("value", userData[key] ?: "")
                array.put(jsonObject)
            }
            return array.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Maps the ad's events onto AuthListener: a dislike choice calls onCancel, a click onComplete,
     * a show onDismiss, and a render failure onError with the SDK code. A rendered non-null view
     * goes to onShow; a null view gives onError -2.
     */
    private fun setAdCallback(activity: Activity, ad: TTNativeExpressAd, listener: AuthListener) {
        ad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
            @Keep
            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                listener.onCancel()
            }

            @Keep
            override fun onCancel() {
            }

            @Keep
            override fun onShow() {
            }
        })
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            @Keep
            override fun onAdClicked(view: View?, type: Int) {
                listener.onComplete()
            }

            @Keep
            override fun onAdShow(view: View?, type: Int) {
                listener.onDismiss()
            }

            @Keep
            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                listener.onError(code, "Ad view render failed. " + (msg ?: ""))
                Logger.e(TAG, "onRenderFail $code ${msg ?: ""}")
            }

            @Keep
            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                if (view != null) {
                    listener.onShow(view)
                    Logger.i(TAG, "onRenderSuccess")
                } else {
                    listener.onError(-2, "Ad view is null on render success.")
                }
            }
        })
    }

    /**
     * Forwards only the dislike selection to the banner holder; cancel and show are ignored.
     */
    private class DislikeCallback(private val callback: NativeAdHolder) : TTAdDislike.DislikeInteractionCallback {
        override fun onSelected(position: Int, value: String?, enforce: Boolean) {
            callback.onDislikeSelect()
        }

        override fun onCancel() {
        }

        override fun onShow() {
        }

    }

    private fun setDislikeListener(ad: TTNativeExpressAd, activity: Activity, holder: NativeAdHolder) {
        ad.setDislikeCallback(activity, DislikeCallback(holder))
    }

    /**
     * Booleans are sent as 1 or 0. A cache hit always has duration 0 and code 0.
     */
    private fun reportExpressAdLoad(isPreload: Boolean, hitCache: Boolean, rit: String, duration: Long, code: Int) {
        EventTracker.trackEvent("pangrowth_alvenix_express_ad_load",
                "rit" to rit,
                "duration" to duration,
                "code" to code,
                "hit_cache" to if (hitCache) 1 else 0,
                "is_preload" to if (isPreload) 1 else 0)
    }

    /**
     * Ignores both preload outcomes, for refill loads whose result nobody waits on.
     */
    private class EmptyPreLoadListener : AdPreloadCallback {
        override fun onAdPreLoaded(preLoaded: Boolean) {
        }

        override fun onAdPreLoadFail(code: Int, msg: String?) {
        }

    }

    companion object {
        private const val TAG = "OpenRedRewardAd"
    }

}
