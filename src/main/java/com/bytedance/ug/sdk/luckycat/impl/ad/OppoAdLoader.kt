/*
 * Implements the same AdLoader contract on the TTVfNative SDK. The full-screen video and banner
 * requests are built with VfSlot settings that match OpenAdLoader: LOAD type, deep link support,
 * and user data passed through buildExtraJson together with the uid. The native express preload
 * and render paths answer at once with code -2 and "oppo not support", and isReusable is always
 * false, so this loader never holds a cached ad.
 */
package com.bytedance.ug.sdk.luckycat.impl.ad

import android.app.Activity
import android.text.TextUtils
import com.bykv.vk.openvk.TTAdLoadType
import com.bykv.vk.openvk.TTVfNative
import com.bykv.vk.openvk.TTVfSdk
import com.bykv.vk.openvk.VfSlot
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.tt.ug.alvenix.game.AdKey
import com.tt.ug.alvenix.game.AdLoader
import com.tt.ug.alvenix.game.AdPreloadCallback
import com.tt.ug.alvenix.game.AuthListener
import com.tt.ug.alvenix.game.LayoutUtils
import com.tt.ug.alvenix.game.NativeAdHolder
import com.tt.ug.le.game.AlveNixConfigManager
import com.tt.ug.alvenix.game.PageHost
import com.tt.ug.alvenix.game.ScreenAdCallback

class OppoAdLoader : AdLoader() {
    /**
     * One TTVfNative, created from the config manager's context, is shared by both requests.
     */
    private val vfNative: TTVfNative = TTVfSdk.getVfManager().createVfNative(AlveNixConfigManager.getInstance().context)


    override fun loadAd(context: Activity, pageHost: PageHost?, rit: String, userData: Map<String, String>, callback: ScreenAdCallback) {
        Logger.d(TAG, "loadInteractionAd start$rit")
        // An empty rit is only logged, and the callback gets no result.
        if (TextUtils.isEmpty(rit)) {
            Logger.e(TAG, "loadInteractionAd pre check error")
            return
        }
        val vfSlot: VfSlot = VfSlot.Builder()
                .setCodeId(rit)
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setUserData(buildExtraJson(AlveNixConfigManager.getInstance().uid, userData))
                .build()
        vfNative.loadFullVideoVs(vfSlot, FullScreenVideoListener(callback, pageHost, context))
    }

    override fun loadAd(context: Activity, rit: String, userData: Map<String, String>, callback: NativeAdHolder) {
        Logger.d(TAG, "loadBannerAd start$rit")
        if (TextUtils.isEmpty(rit)) {
            Logger.e(TAG, "loadBannerAd pre check error")
            return
        }
        val expectWidth = LayoutUtils.getExpressWidth(context, LayoutUtils.getScreenWidth(context))
        // The banner size is the expected width by 15% of it, so a width of 400 gives a height of
        // 60.
        val vfSlot: VfSlot = VfSlot.Builder()
                .setCodeId(rit)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expectWidth, expectWidth * 0.15f)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setUserData(buildExtraJson(AlveNixConfigManager.getInstance().uid, userData))
                .build()
        vfNative.loadBnExpressVb(vfSlot, object : TTVfNative.NtExpressVfListener {

        })
    }

    /**
     * Every preload fails at once with code -2, so no cache is ever filled.
     */
    override fun loadAd(adKey: AdKey, userData: Map<String, String>, preload: Boolean, listener: AdPreloadCallback) {
        listener.onAdPreLoadFail(-2, "oppo not support")
    }

    /**
     * Rendering fails through onAuthFailed with the same code -2.
     */
    override fun loadAd(activity: Activity, adKey: AdKey, userData: Map<String, String>, listener: AuthListener) {
        listener.onAuthFailed(-2, "oppo not support")
    }

    override fun isReusable(): Boolean = false

    private class FullScreenVideoListener internal constructor(
            private val callback: ScreenAdCallback,
            private val pageHost: PageHost?,
            activity: Activity) : TTVfNative.FullScreenVideoAdListener

    companion object {
        private const val TAG = "OppoAdLoader"
    }

}
