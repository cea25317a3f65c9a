/*
 * Keeps the app's feature switches and its ad, web and popup settings in memory, and restores them
 * from SharePrefHelper the first time the object is touched. applySettings takes the server
 * payload and overwrites the fields found under "settings", "pop_config" and its top-level keys.
 * It writes most of them back to preferences, pushes the WeChat values into WXAuth, and passes one
 * flag to AlvenixVerifierSp through reflection. After the fields are set, it posts to the main
 * looper and notifies the added listeners, then the pending ones. setAppContext must run before
 * applySettings, because applySettings always dereferences the stored context with !! for the
 * weixin_type step.
 */
package com.tt.ug.alvenix.game

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bytedance.ug.sdk.luckycat.impl.wxauth.WXAuth
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.bytedance.ug.sdk.luckycat.utils.SharePrefHelper
import java.lang.reflect.Method
import org.json.JSONArray
import org.json.JSONObject

/**
 * 配置存储与管理类
 *
 * 启动时从 SharePreference 恢复各项开关与配置；收到服务端下发的 settings 数据后（applySettings）
 * 更新并持久化这些配置，再在主线程通知已注册的 `SettingsListener`。
 */
object ConfigStore {

    // --- 1. 常量与数据 ---
    
    private const val LOG_TAG = "AlveNixSettingsManager"

    private const val GOLD_PENDANT_KEY = "is_gold_pendant"
    private const val AD_ENABLE_PENDANT_KEY = "is_ad_enable_pendant"
    private const val HTML_PRELOAD_KEY = "enable_html_preload"
    private const val WEB_CLOSE_KEY = "enable_web_close"
    private const val SCREEN_AD_KEY = "is_show_screen_ad"
    private const val BANNER_AD_KEY = "is_show_banner_ad"
    private const val DIALOG_CLOSE_TYPE_KEY = "dialog_close_type"
    private const val PLUGIN_MODE_KEY = "enable_plugin_mode"
    private const val DIALOG_CLOSE_COUNT_DOWN_KEY = "dialog_close_count_down"
    private const val EXCITATION_AD_PRELOAD_KEY = "excitation_ad_preload_config"
    private const val PRERENDER_KEY = "enable_prerender"
    private const val REDPACKET_AUTO_WITHDRAW_KEY = "enable_redpacket_auto_withdraw"
    private const val DEVICE_INFO_POLLING_KEY = "is_get_device_info_polling"
    private const val ENCRYPT_PATHS_KEY = "encrypt_paths"
    private const val PRIVACY_POLICY_SHOW_KEY = "is_show_privacy_policy"
    private const val PRIVACY_POLICY_CONTENT = "privacy_policy_content"
    private const val EXPRESS_AD_PRELOAD_KEY = "express_ad_preload_config"
    private const val H5_RESOURCE_CACHE_KEY = "h5_resource_cache_config"
    private const val SAVE_SETTING_METHOD_NAME = "saveSetting"
    private const val ALVENIX_VERIFIER_SP_CLASS_NAME = "com.bytedance.pangrowth.reward.utils.AlvenixVerifierSp"
    private const val DISABLE_CLASS_VERIFIER_KEY = "disable_class_verifier"
    private const val LIZARD_MIME_MAP_KEY = "lizard_extension_to_mime_map"
    private const val TASK_DATA = "task_data"
    private const val WITHDRAW_POST_LOGIN_KEY = "enable_withdraw_post_login"

    /**
     * The raw payload from the latest applySettings call, null until the first call.
     * registerListener uses that null to choose between calling back at once and queueing the
     * listener.
     */
    var settings: JSONObject? = null
        private set

    val hasSettings: Boolean get() = settings != null

    var goldPendant: Boolean = false
        private set
    var adEnablePendant: Boolean = false
        private set
    var htmlPreload: Boolean = false
        private set
    var webClose: Boolean = false
        private set
    var screenAd: Boolean = false
        private set
    var bannerAd: Boolean = false
        private set
    /**
     * Popup close countdown. Both restored and received values are clamped to at least 0, so -2
     * becomes 0.
     */
    var dialogCloseCountDown: Int = 3
        private set
    /**
     * Popup close style. applySettings keeps only 0, 1 or 2 and maps any other value to 0, while
     * the restored value is used as stored.
     */
    var dialogCloseType: Int = 0
        private set
    var pluginMode: Boolean = false
        private set
    var localPushConfig: String = ""
        private set

    /**
     * Taken from the "enable" field of the local push JSON; a missing field counts as false, both
     * on restore and in applySettings.
     */
    var localPushEnabled: Boolean = false
        private set

    /**
     * Ad preload rules parsed from JSON with "enable" and "network_type" fields. They are read
     * only through isExcitationAdPreloadEnabled and isExpressAdPreloadEnabled.
     */
    private var excitationAdPreloadEnabled: Boolean = true
    private var excitationNetworkType: String = "all"
    private var expressAdPreloadEnabled: Boolean = true
    private var expressNetworkType: String = "all"

    var prerender: Boolean = false
        private set
    var redpacketAutoWithdraw: Boolean = false
        private set
    var deviceInfoPolling: Boolean = false
        private set
    var privacyPolicyShown: Boolean = false
        private set
    var privacyPolicyContent: String = ""
        private set
    /**
     * getEncryptPaths returns a copy, so callers never see later replacements of this list or
     * change it.
     */
    private var encryptPaths = ArrayList<String>()
    fun getEncryptPaths(): List<String> = encryptPaths.toList()

    var taskData: String = ""
        private set

    /**
     * Not restored from preferences and never persisted. It stays true until applySettings runs,
     * and applySettings sets it to false when the key is absent.
     */
    @JvmStatic
    var withdrawPostLogin: Boolean = true
        private set

    /**
     * Extension-to-MIME map. Entries are only added or overwritten, never removed.
     */
    val lizardMimeMap = HashMap<String, String>()

    private var h5DownloadInit: Boolean = true
    private var h5DownloadDev: Boolean = true
    private var h5InterceptResource: Boolean = true
    /**
     * The getter clamps this to at least 600, so a configured 300 reads as 600 and 900 stays 900.
     */
    private var h5SyncIntervalTime: Long = 600L

    fun isH5DownloadInit(): Boolean = h5DownloadInit
    fun isH5DownloadDev(): Boolean = h5DownloadDev
    fun isH5InterceptResource(): Boolean = h5InterceptResource
    fun getH5SyncIntervalTime(): Long = maxOf(h5SyncIntervalTime, 600L)

    /**
     * Returns false when preload is off. With network_type "all" it returns true; with any other
     * value, e.g. "wifi", the result is simply hasWxPkg.
     */
    fun isExcitationAdPreloadEnabled(hasWxPkg: Boolean): Boolean {
        if (!excitationAdPreloadEnabled) return false
        return if (excitationNetworkType == "all") true else hasWxPkg
    }

    /**
     * Same rule as isExcitationAdPreloadEnabled, applied to the express preload fields.
     */
    fun isExpressAdPreloadEnabled(hasWxPkg: Boolean): Boolean {
        if (!expressAdPreloadEnabled) return false
        return if (expressNetworkType == "all") true else hasWxPkg
    }

    /**
     * listeners come from addListener; pendingListeners come from registerListener calls made
     * before any settings arrived. applySettings notifies both and empties neither, so a pending
     * listener is called after every update.
     */
    private val listeners = ArrayList<SettingsListener>()
    private val pendingListeners = ArrayList<SettingsListener>()
    /**
     * Set by setAppContext; WXAuth.getOrCreate in applySettings needs it non-null.
     */
    private var appContext: Context? = null
    /**
     * Reflection lookups for saveVerifierSetting, keyed by class name and by "class-method". A
     * failed lookup is not cached, so it is retried on the next call.
     */
    private val classCache = HashMap<String, Class<*>>()
    private val methodCache = HashMap<String, Method>()
    
    // --- 2. 状态初始化 ---

    init {
        // With nothing stored yet, these six display and preload switches start as true and
        // pluginMode starts as false.
        goldPendant = SharePrefHelper.getInstance().getPref(GOLD_PENDANT_KEY, true)
        adEnablePendant = SharePrefHelper.getInstance().getPref(AD_ENABLE_PENDANT_KEY, true)
        htmlPreload = SharePrefHelper.getInstance().getPref(HTML_PRELOAD_KEY, true)
        webClose = SharePrefHelper.getInstance().getPref(WEB_CLOSE_KEY, true)
        screenAd = SharePrefHelper.getInstance().getPref(SCREEN_AD_KEY, true)
        bannerAd = SharePrefHelper.getInstance().getPref(BANNER_AD_KEY, true)
        dialogCloseCountDown = SharePrefHelper.getInstance().getPref(DIALOG_CLOSE_COUNT_DOWN_KEY, 3).coerceAtLeast(0)
        dialogCloseType = SharePrefHelper.getInstance().getPref(DIALOG_CLOSE_TYPE_KEY, 0)
        pluginMode = SharePrefHelper.getInstance().getPref(PLUGIN_MODE_KEY, false)

        // The stored text is the JSON written by applySettings. A blank value leaves the field
        // defaults ("enable" true, "all") in place.
        val excitationConfig = SharePrefHelper.getInstance().getPref(EXCITATION_AD_PRELOAD_KEY, "")
        if (excitationConfig.isNotBlank()) {
            val json = JSONObject(excitationConfig)
            excitationAdPreloadEnabled = json.optBoolean("enable", true)
            excitationNetworkType = json.optString("network_type", "all")
        }

        val expressConfig = SharePrefHelper.getInstance().getPref(EXPRESS_AD_PRELOAD_KEY, "")
        if (expressConfig.isNotBlank()) {
            val json = JSONObject(expressConfig)
            expressAdPreloadEnabled = json.optBoolean("enable", true)
            expressNetworkType = json.optString("network_type", "all")
        }
        prerender = SharePrefHelper.getInstance().getPref(PRERENDER_KEY, false)
        redpacketAutoWithdraw = SharePrefHelper.getInstance().getPref(REDPACKET_AUTO_WITHDRAW_KEY, true)
        privacyPolicyShown = SharePrefHelper.getInstance().getPref(PRIVACY_POLICY_SHOW_KEY, false)
        privacyPolicyContent = SharePrefHelper.getInstance().getPref(PRIVACY_POLICY_CONTENT, "")
        deviceInfoPolling = SharePrefHelper.getInstance().getPref(DEVICE_INFO_POLLING_KEY, true)

        val encryptPathsStr = SharePrefHelper.getInstance().getPref(ENCRYPT_PATHS_KEY, "")
        // Each element that is not a string is stored as "", so ["/a", 3] restores as ["/a", ""].
        if (!encryptPathsStr.isNullOrBlank()) {
            val jsonArray = JSONArray(encryptPathsStr)
            encryptPaths.clear()
            for (i in 0 until jsonArray.length()) {
                encryptPaths.add(jsonArray.get(i) as? String ?: "")
            }
        }

        val cachedLocalPush = SharePrefHelper.getInstance().getPref("local_push_config", "")
        if (!cachedLocalPush.isNullOrBlank()) {
            localPushConfig = cachedLocalPush
            localPushEnabled = JSONObject(cachedLocalPush).optBoolean("enable")
        }

        val h5Config = SharePrefHelper.getInstance().getPref(H5_RESOURCE_CACHE_KEY, "")
        if (h5Config.isNotBlank()) {
            val json = JSONObject(h5Config)
            h5DownloadInit = json.optBoolean("download_init", true)
            h5DownloadDev = json.optBoolean("download_dev", true)
            h5InterceptResource = json.optBoolean("intercept_h5_resource", true)
            h5SyncIntervalTime = json.optLong("sync_interval_time", 600L)
        }

        taskData = SharePrefHelper.getInstance().getPref(TASK_DATA, "")

        // Parse errors are swallowed, which leaves whatever entries were added before the failure.
        val lizardConfig = SharePrefHelper.getInstance().getPref(LIZARD_MIME_MAP_KEY, "")
        if (lizardConfig.isNotBlank()) {
            try {
                val jsonObject = JSONObject(lizardConfig)
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val ext = keys.next()
                    val mime = jsonObject.optString(ext)
                    if (mime.isNotEmpty()) {
                        lizardMimeMap.put(ext, mime)
                    }
                }
            } catch (e: Throwable) {
                // Ignore
            }
        }
    }

    @JvmStatic
    fun setAppContext(ctx: Context) {
        appContext = ctx.applicationContext
    }

    // --- 3. 分发与订阅 ---

    fun registerListener(listener: SettingsListener) {
        if (settings != null) {
            listener.onSettingsUpdated()
        } else {
            if (!pendingListeners.contains(listener)) {
                pendingListeners.add(listener)
            }
        }
    }

    /**
     * Removes only from the pending queue; a listener added with addListener has to go through
     * removeListener.
     */
    fun unregisterPendingListener(listener: SettingsListener) {
        pendingListeners.remove(listener)
    }

    /**
     * Duplicates are ignored. Unlike registerListener, nothing is called until the next
     * applySettings.
     */
    fun addListener(listener: SettingsListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: SettingsListener) {
        listeners.remove(listener)
    }

    // --- 4. 配置更新处理 ---

    fun applySettings(data: JSONObject) {
        Logger.i(LOG_TAG, "settings = $data")
        // Stored before any parsing, so hasSettings becomes true even if a later step throws.
        settings = data

        // This block runs only when the payload has a "settings" object; otherwise every field in
        // it keeps its current value. When the object is present, a missing key falls back to the
        // opt default, and that default overwrites the stored value.
        data.optJSONObject("settings")?.let { settings ->
            goldPendant = settings.optBoolean(GOLD_PENDANT_KEY, true)
            SharePrefHelper.getInstance().setPref(GOLD_PENDANT_KEY, goldPendant)

            adEnablePendant = settings.optBoolean(AD_ENABLE_PENDANT_KEY, true)
            SharePrefHelper.getInstance().setPref(AD_ENABLE_PENDANT_KEY, adEnablePendant)

            htmlPreload = settings.optBoolean(HTML_PRELOAD_KEY, false)
            SharePrefHelper.getInstance().setPref(HTML_PRELOAD_KEY, htmlPreload)

            webClose = settings.optBoolean(WEB_CLOSE_KEY, true)
            SharePrefHelper.getInstance().setPref(WEB_CLOSE_KEY, webClose)

            screenAd = settings.optBoolean(SCREEN_AD_KEY, true)
            SharePrefHelper.getInstance().setPref(SCREEN_AD_KEY, screenAd)

            bannerAd = settings.optBoolean(BANNER_AD_KEY, true)
            SharePrefHelper.getInstance().setPref(BANNER_AD_KEY, bannerAd)

            pluginMode = settings.optBoolean(PLUGIN_MODE_KEY, false)
            SharePrefHelper.getInstance().setPref(PLUGIN_MODE_KEY, pluginMode)

            // Applied only when the sub-object is present, so an absent config keeps the previous
            // preload rule.
            settings.optJSONObject(EXCITATION_AD_PRELOAD_KEY)?.let { excitationJson ->
                SharePrefHelper.getInstance().setPref(EXCITATION_AD_PRELOAD_KEY, excitationJson.toString())
                excitationAdPreloadEnabled = excitationJson.optBoolean("enable", true)
                excitationNetworkType = excitationJson.optString("network_type", "all")
            }

            val newLocalPush = settings.optString("local_push_config")
            if (newLocalPush.isNotBlank()) {
                // Parsed before storing, so an invalid string throws before it can be persisted. A
                // blank value turns local push off and clears the stored config, but keeps the
                // previous config string in memory.
                val configJson = JSONObject(newLocalPush)
                SharePrefHelper.getInstance().setPref("local_push_config", newLocalPush)
                localPushConfig = newLocalPush
                localPushEnabled = configJson.optBoolean("enable", false)
            } else {
                SharePrefHelper.getInstance().setPref("local_push_config", "")
                localPushEnabled = false
            }

            prerender = settings.optBoolean(PRERENDER_KEY, true)

            settings.optJSONObject(EXPRESS_AD_PRELOAD_KEY)?.let { expressJson ->
                SharePrefHelper.getInstance().setPref(EXPRESS_AD_PRELOAD_KEY, expressJson.toString())
                expressAdPreloadEnabled = expressJson.optBoolean("enable", true)
                expressNetworkType = expressJson.optString("network_type", "all")
            }

            prerender = settings.optBoolean(PRERENDER_KEY, false)
            SharePrefHelper.getInstance().setPref(PRERENDER_KEY, prerender)

            redpacketAutoWithdraw = settings.optBoolean(REDPACKET_AUTO_WITHDRAW_KEY, true)
            SharePrefHelper.getInstance().setPref(REDPACKET_AUTO_WITHDRAW_KEY, redpacketAutoWithdraw)

            deviceInfoPolling = settings.optBoolean(DEVICE_INFO_POLLING_KEY, true)
            SharePrefHelper.getInstance().setPref(DEVICE_INFO_POLLING_KEY, deviceInfoPolling)

            privacyPolicyShown = settings.optBoolean(PRIVACY_POLICY_SHOW_KEY, false)
            SharePrefHelper.getInstance().setPref(PRIVACY_POLICY_SHOW_KEY, privacyPolicyShown)

            privacyPolicyContent = settings.optString(PRIVACY_POLICY_CONTENT, "")
            SharePrefHelper.getInstance().setPref(PRIVACY_POLICY_CONTENT, privacyPolicyContent)

            // As with the preload configs, an absent object keeps the current H5 values and the
            // stored text.
            settings.optJSONObject(H5_RESOURCE_CACHE_KEY)?.let { h5Json ->
                SharePrefHelper.getInstance().setPref(H5_RESOURCE_CACHE_KEY, h5Json.toString())
                h5DownloadInit = h5Json.optBoolean("download_init", true)
                h5DownloadDev = h5Json.optBoolean("download_dev", true)
                h5InterceptResource = h5Json.optBoolean("intercept_h5_resource", true)
                h5SyncIntervalTime = h5Json.optLong("sync_interval_time", 600L)
            }
            
            // Handed to AlvenixVerifierSp through reflection and not kept in this object.
            val disableVerifier = settings.optBoolean(DISABLE_CLASS_VERIFIER_KEY, false)
            saveVerifierSetting(disableVerifier)

            withdrawPostLogin = settings.optBoolean(WITHDRAW_POST_LOGIN_KEY, false)

            // The whole received map is persisted, but in memory it is merged into lizardMimeMap.
            // Extensions dropped from the new map keep their old MIME type here until the next
            // restore reads only the new text.
            settings.optJSONObject(LIZARD_MIME_MAP_KEY)?.let { lizardJson ->
                SharePrefHelper.getInstance().setPref(LIZARD_MIME_MAP_KEY, lizardJson.toString())
                try {
                    val keys = lizardJson.keys()
                    while (keys.hasNext()) {
                        val ext = keys.next()
                        val mime = lizardJson.optString(ext)
                        if (mime.isNotEmpty()) {
                            lizardMimeMap.put(ext, mime)
                        }
                    }
                } catch (e: Throwable) {}
            }
        }

        // Read from the top level of the payload, not from "settings".
        data.optJSONObject("pop_config")?.let { popConfig ->
            dialogCloseCountDown = popConfig.optInt(DIALOG_CLOSE_COUNT_DOWN_KEY, 3).coerceAtLeast(0)
            SharePrefHelper.getInstance().setPref(DIALOG_CLOSE_COUNT_DOWN_KEY, dialogCloseCountDown)

            // Out-of-range values such as 5 or -1 become 0.
            dialogCloseType = popConfig.optInt(DIALOG_CLOSE_TYPE_KEY, 0).let { 
                if (it in 0..2) it else 0 
            }
            SharePrefHelper.getInstance().setPref(DIALOG_CLOSE_TYPE_KEY, dialogCloseType)
        }

        // A blank or missing weixin_app_id leaves WXAuth's app id unchanged and skips
        // registerToWx.
        data.optString("weixin_app_id").takeIf { !it.isNullOrBlank() }?.let { appId ->
            val wxAuth = WXAuth.getOrCreate(appContext!!)
            Logger.i(LOG_TAG, "executeSettingsData: setAppId = $appId")
            wxAuth.appId = appId
            wxAuth.registerToWx()
        }

        // Runs on every call, so a payload without weixin_type resets the auth type to 0.
        val authType = data.optInt("weixin_type", 0)
        WXAuth.getOrCreate(appContext!!).authType = authType

        // Missing fields are passed to MiniProgramConfig as empty strings.
        data.optJSONObject("miniprogram_config")?.let { miniJson ->
            val extra = miniJson.optString("miniprogram_extra", "")
            val appId = miniJson.optString("miniprogram_app_id", "")
            val path = miniJson.optString("miniprogram_path", "")
            WXAuth.getOrCreate(appContext!!).setMiniProgramConfig(
                WXAuth.MiniProgramConfig(extra, appId, path)
            )
        }

        // A top-level encrypt_paths array replaces the whole list and is persisted as the array's
        // JSON text; non-string elements become "".
        data.optJSONArray(ENCRYPT_PATHS_KEY)?.let { jsonArray ->
            SharePrefHelper.getInstance().setPref(ENCRYPT_PATHS_KEY, jsonArray.toString())
            encryptPaths.clear()
            for (i in 0 until jsonArray.length()) {
                encryptPaths.add(jsonArray.get(i) as? String ?: "")
            }
        }

        // The same JSON text is both persisted and kept in taskData.
        data.optJSONObject(TASK_DATA)?.let { taskJson ->
            SharePrefHelper.getInstance().setPref(TASK_DATA, taskJson.toString())
            taskData = taskJson.toString()
        }

        // Posting makes the callbacks run on the main thread after every field above is set.
        // Snapshots let a listener add or remove listeners during its callback. Added listeners
        // run first, then pending ones.
        Handler(Looper.getMainLooper()).post {
            val targetList = listeners.toList()
            for (i in targetList.indices) {
                targetList[i].onSettingsUpdated()
            }
            val pendingTargets = pendingListeners.toList()
            for (i in pendingTargets.indices) {
                pendingTargets[i].onSettingsUpdated()
            }
        }
    }

    // 通过反射调用 AlvenixVerifierSp.saveSetting，类与方法查找结果会被缓存
    @JvmStatic
    private fun saveVerifierSetting(disable: Boolean) {
        val className = ALVENIX_VERIFIER_SP_CLASS_NAME
        val clazz = classCache[className] ?: run {
            val foundClass = try {
                Class.forName(className)
            } catch (e: Exception) {
                Logger.e(LOG_TAG, "get verifier sp class failed, error = ${e.message}")
                null
            }
            if (foundClass != null) {
                classCache[className] = foundClass
            }
            foundClass
        }

        // Without the class, the flag is only logged and dropped; nothing else in applySettings
        // depends on it.
        if (clazz == null) {
            Logger.e(LOG_TAG, "get verifier sp class failed.")
            return
        }

        val methodKey = "$className-$SAVE_SETTING_METHOD_NAME"
        val method = methodCache[methodKey] ?: run {
            val foundMethod = try {
                clazz.getDeclaredMethod(SAVE_SETTING_METHOD_NAME, Boolean::class.java)
            } catch (e: Exception) {
                Logger.e(LOG_TAG, "get verifier sp method failed, error = ${e.message}")
                    null
            }
            if (foundMethod != null) {
                methodCache[methodKey] = foundMethod
            }
            foundMethod
        }

        if (method == null) {
            Logger.e(LOG_TAG, "get verifier sp method failed.")
            return
        }

        try {
            // The receiver is null, so saveSetting has to be static. If it is not, invoke throws,
            // and the error is only logged.
            method.invoke(null, disable)
        } catch (e: Exception) {
            Logger.e(LOG_TAG, "verifier sp saveSetting invoke failed.")
        }
    }
}
