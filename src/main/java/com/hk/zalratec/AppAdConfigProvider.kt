/*
 * Answers the ad layer's questions about the user, device and SDK ids. Most values are getters
 * that read AppSession, AdConfigManager or PreferenceHelper on every access, so a later login or
 * stored server config shows up without rebuilding the provider. Five values are fixed when the
 * object is built. Strategy checks, logging and analytics also pass through here, and each load
 * report becomes a single ad_load event.
 */
package com.hk.zalratec

import ad.init.ConfigProvider
import ad.reward2.AdConfigManager
import android.content.Context
import app.analytics2.AnalyticsHelper
import app.common.AppSession
import app.common.LogUtils
import app.common.PreferenceHelper
import com.dalreto.base.BaseAppManager
import com.hk.draberex.bean.AdStrategy
import com.melronia.ad.AdEvent
import com.melronia.ad.AdPlatform
import config.AdKeys
import org.json.JSONObject

/**
 * The app's side of the ad layer: who the user is and which SDK ids to start with. The ids are the
 * stored ones (AdConfigManager keeps what the server sends), else plain placeholders.
 */
class AppAdConfigProvider(override val context: Context) : ConfigProvider {
    /**
     * Null session values become empty strings, because these properties are declared non-null.
     */
    override val oaid: String get() = AppSession.getInstance().oaid ?: ""
    override val appName: String get() = AppSession.getInstance().appName ?: ""
    override val userId: String get() = AppSession.getInstance().uid
    override val gender: String get() = AppSession.getInstance().gender.toString()
    override val ttAdZone: String = "YOUR_TT_AD_ZONE"
    override val ttAppId: String get() = AdConfigManager.getInstance().chuanshanjiaAppId
    /**
     * A missing or non-numeric channel falls back to 0. For example, "12" gives 12 and "abc" gives
     * 0.
     */
    override val channel: Int get() = AppSession.getInstance().channel?.toIntOrNull() ?: 0
    override val gdtAppId: String get() = AdConfigManager.getInstance().gdtAppId
    override val baiduAppId: String get() = AdConfigManager.getInstance().baiduAppId
    override val beiZiAppId: String get() = AdConfigManager.getInstance().beiZiAppId
    override val ksAppId: String
        get() = PreferenceHelper.getInstance().getStringOrDefault(AdKeys.KEY_KUAISHOU_APP_ID, "YOUR_KS_APP_ID")
    override val appKey: String = "YOUR_AD_APP_KEY"
    override val mediationKey: String = "YOUR_MEDIATION_KEY"
    override val publisherDid: String get() = AppSession.getInstance().deviceId ?: ""
    /**
     * Each read returns a new empty JSONObject, so edits a caller makes to it are not kept.
     */
    override val customLocalConfig: JSONObject get() = JSONObject()
    override val isMediationEnabled: Boolean = true
    override val isDebug: Boolean get() = BaseAppManager.getInstance().isDebug
    override val downloadNetworkType: Int = 0

    /** A strategy the server sent with at least one level of units. */
    override fun isEntityAvailable(entity: AdStrategy?): Boolean = !entity?.levels.isNullOrEmpty()

    override fun log(message: String) = LogUtils.logInfo("AdManager", message)

    override fun onInitSuccess() = log("ad SDKs started")

    override fun reportEvent(eventId: String, params: Array<out String>) =
        AnalyticsHelper.trackEventValues(eventId, *params)

    /**
     * A null adId or errMsg is sent as an empty string so every value keeps its position, and the
     * platform and state are sent by enum name.
     */
    override fun reportAdLoad(
        adZone: String, platformEnum: AdPlatform, flag: Boolean, code: String, value: Int,
        state: AdEvent, adId: String?, errMsg: String?
    ) = AnalyticsHelper.trackEventValues(
        "ad_load", adZone, platformEnum.name, state.name, code, value.toString(), adId ?: "", errMsg ?: ""
    )
}
