/*
 * Preloads the sign-in express ad, either at once or after a delay on the main thread.
 * preloadAfterDelay posts a PreloadRunnable that later calls preloadSigninAd. preloadSigninAd
 * checks the network-dependent preload switch and reads settings.express_ad_preload_config. If
 * sign-in preload is on and a rit is set, it gets a loader for that rit and requests the ad with
 * the user's extra data, a fresh request id and the device id. PreloadCallback only logs the
 * outcome.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.os.Handler
import android.text.TextUtils
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.bytedance.ug.sdk.luckycat.utils.NetworkUtils
import java.util.HashMap
import java.util.UUID
import org.json.JSONObject

object AdPreloadManager {

    private const val TAG = "AlveNixAdPreloadManager"

    fun preloadAfterDelay(data: JSONObject, delay: Long) {
        val configManager = AlveNixConfigManager.getInstance()
        val context = configManager.context

        // With no context on the config manager, nothing is scheduled and the preload is skipped
        // without a log line.
        if (context != null) {
            val mainLooper = context.mainLooper
            if (mainLooper != null) {
                // The runnable only calls preloadSigninAd, so every setting check runs when it
                // fires, not when it is scheduled.
                Handler(mainLooper).postDelayed(PreloadRunnable(data, delay), delay)
            }
        }
    }

    fun preloadSigninAd(data: JSONObject) {
        val configManager = AlveNixConfigManager.getInstance()
        // The switch is asked with whether the current network is Wi-Fi, so ConfigStore can give a
        // different answer on Wi-Fi than on other networks.
        if (!ConfigStore.isExpressAdPreloadEnabled(NetworkUtils.getNetworkType(configManager.context) == NetworkUtils.NetworkType.WIFI)) {
            Logger.e(TAG, "settings disable preload ad")
            return
        }
        val settings = data.optJSONObject("settings")
        if (settings == null) {
            Logger.e(TAG, "express ad settings empty")
            return
        }

        val expressConfig = settings.optJSONObject("express_ad_preload_config")
        if (expressConfig == null) {
            Logger.e(TAG, "express ad settings empty")
            return
        }

        // A missing flag counts as enabled, so only an explicit false turns off sign-in preload.
        val isSigninPreload = expressConfig.optBoolean("is_signin_preload", true)

        val adRit = expressConfig.optString("signin_ad_rit", "")


        if (isSigninPreload && !TextUtils.isEmpty(adRit)) {
            val loader = AdLoaderFactory.getLoader(adRit)
            if (loader != null) {
                val map = HashMap<String, String>()
                val uuid = UUID.randomUUID().toString()
                val userData = AlveNixConfigManager.getInstance().extraUserData
                if (userData != null) {
                    // User data is copied first, so the jf_req_id and media_did put below replace
                    // any keys of the same name.
                    map.putAll(userData)
                }
                map.put("jf_req_id", uuid)
                map.put("media_did", AlveNixConfigManager.getInstance().deviceId)
                // The outcome goes to a PreloadCallback tagged with this rit, so the success log
                // names the slot.
                loader.loadAd(AdKey(adRit, 500.0f, 0.0f), map, true, PreloadCallback(adRit))
            } else {
                Logger.e(TAG, "ad_rit = null")
            }
        }
    }

    class PreloadCallback(private val adRit: String) : AdPreloadCallback {

        override fun onAdPreLoaded(hitcache: Boolean) {
            Logger.i(TAG, "express preload success $adRit")
        }

        override fun onAdPreLoadFail(code: Int, msg: String?) {
            Logger.e(TAG, "preLoadNativeExpressAd error $code $msg")
        }

    }

    private class PreloadRunnable(private val data: JSONObject, private val delay: Long) : Runnable {

        override fun run() {
            preloadSigninAd(data)
        }
    }
}
