/*
 * Starts a set of ad SDKs from the values of a ConfigProvider and keeps the ad strategies that are
 * looked up by code. init stores the provider, then always starts the TT SDK and GDT. It starts
 * BeiZi, Baidu and Ks only when their SDK class loads and their app id is non-empty. Each start
 * catches its own exceptions, so one failing SDK does not stop the ones after it. setEntities
 * fills the strategy list that findEntityByCode and isCodeValid read, and the validity and report
 * methods hand their work to the provider.
 */
package ad.init

import android.app.Activity
import android.text.TextUtils
import com.baidu.mobads.sdk.api.BDAdConfig
import com.baidu.mobads.sdk.api.BDDialogParams
import com.baidu.mobads.sdk.api.MobadsPermissionSettings
import com.beizi.fusion.BeiZis
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsCustomController
import com.kwad.sdk.api.SdkConfig
import com.melronia.ad.AdEvent
import com.melronia.ad.AdPlatform
import com.melronia.ad.R
import com.hk.draberex.bean.AdStrategy
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import com.ss.android.socialbase.downloader.utils.DownloadUtils
import ad.unlock2.ActivityHelper
import app.image.LogUtils
import app.common.ThreadUtils
import com.dalreto.base.BaseAppManager
import java.util.ArrayList
import java.util.HashMap

object AdManager {

    /**
     * Must be set, through init or directly, before any other member here or AdUnitFilter is
     * used; reading it unset throws.
     */
    lateinit var configProvider: ConfigProvider

    /**
     * Starts empty, so findEntityByCode returns null and isCodeValid passes null to the provider
     * until setEntities has filled it.
     */
    private val adEntities: MutableList<AdStrategy> = ArrayList()

    private fun buildMediationConfig(): MediationConfig {
        return MediationConfig.Builder()
            .setPublisherDid(configProvider.publisherDid)
            .setOpenAdnTest(configProvider.isDebug)
            .setCustomLocalConfig(configProvider.customLocalConfig)
            .setMediationConfigUserInfoForSegment(buildSegmentInfo())
            .build()
    }

    /**
     * Channel is the provider's Int turned into text, so 12 becomes "12"; customInfos are copied
     * into a fresh HashMap before being set on the segment info.
     */
    private fun buildSegmentInfo(): MediationConfigUserInfoForSegment {
        return MediationConfigUserInfoForSegment().also {
            it.userId = configProvider.userId
            it.gender = configProvider.gender
            it.channel = configProvider.channel.toString()
            val map = HashMap<String, String>().apply {
                putAll(configProvider.customInfos)
            }
            it.customInfos = map
        }
    }

    private fun initBaiduAds() {
        try {
            // 初始化百度广告SDK
            val appId = configProvider.baiduAppId
            LogUtils.info("AdManager", "初始化百度广告appId====>$appId")
            // The app name comes from the app_name string resource of the BaseAppManager
            // application, not from configProvider.appName as in the Ks and TT setups.
            BDAdConfig.Builder()
                .setAppName(BaseAppManager.getInstance().application.resources.getString(R.string.app_name)) // 开发者appname
                .setAppsid(appId) // 百度广告投放的appsid
                .setDialogParams(
                    BDDialogParams.Builder().setDlDialogType(0)
                        .setDlDialogAnimStyle(0)
                        .build()
                )
                .build(BaseAppManager.getInstance().application)
                .init()
            // These four permission switches are set only after init has run, and only if the
            // builder chain did not throw, since an exception skips straight to the catch.
            MobadsPermissionSettings.setPermissionReadDeviceID(false)
            MobadsPermissionSettings.setPermissionLocation(false)
            MobadsPermissionSettings.setPermissionStorage(false)
            MobadsPermissionSettings.setPermissionAppList(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initBeiZi() {
        try {
            // 初始化BeiZi广告SDK
            val appId = configProvider.beiZiAppId
            BeiZis.init(
                configProvider.context,
                appId,  // APP ID
                null,
                null,
                configProvider.oaid
            ) // OAID
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun initGdt() {
        try {
            // 初始化广点通广告SDK
            GlobalSetting.setChannel(configProvider.channel)
            GlobalSetting.setEnableCollectAppInstallStatus(false)
            GlobalSetting.setPersonalizedState(0)
            val appId = configProvider.gdtAppId
            LogUtils.info("AdManager", "初始化广点通appId====>$appId")
            GDTAdSdk.init(configProvider.context, appId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initKs() {
        try {
            // 初始化快手广告SDK
            val appId = configProvider.ksAppId
            LogUtils.info("AdManager", "初始化快手广告appId====>$appId")
            KsAdSDK.init(
                configProvider.context, SdkConfig.Builder()
                    .appId(appId)
                    .appName(configProvider.appName)
                    .showNotification(true) // 是否在下载时在通知栏显示下载进度
                    .debug(configProvider.isDebug) // 是否开启sdk日志打印
                    .customController(object : KsCustomController() {
                        // The custom controller denies MAC, phone state, OAID use, location and
                        // installed-package access, while getOaid still hands back the provider's
                        // oaid.
                        override fun canUseMacAddress(): Boolean {
                            return false
                        }

                        override fun canUsePhoneState(): Boolean {
                            return false
                        }

                        override fun getOaid(): String? {
                            return configProvider.oaid
                        }

                        override fun canUseOaid(): Boolean {
                            return false
                        }

                        override fun canReadLocation(): Boolean {
                            return false
                        }

                        override fun canReadInstalledPackages(): Boolean {
                            return false
                        }
                    })
                    .build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun initTouTiao() {
        try {
            // Checked once here; the same result answers both isCanUseWifiState and
            // isCanUseWriteExternal in the controller below, so a later grant is not seen by that
            // controller instance.
            val permission = DownloadUtils.checkPermission(
                configProvider.context, "android.permission.WRITE_EXTERNAL_STORAGE"
            )
            val appId = configProvider.ttAppId
            LogUtils.info("AdManager", "初始化穿山甲appId====>$appId")
            // Debug comes from BaseAppManager rather than configProvider.isDebug, and the
            // mediation config is attached whether or not isMediationEnabled is true.
            val config = TTAdConfig.Builder()
                .appId(appId)
                .debug(BaseAppManager.getInstance().isDebug)
                .useTextureView(true)
                .useMediation(configProvider.isMediationEnabled)
                .appName(configProvider.appName)
                .titleBarTheme(1)
                .allowShowNotify(true)
                .supportMultiProcess(false)
                .setMediationConfig(buildMediationConfig())
                .customController(object : TTCustomController() {

                    override fun alist(): Boolean {
                        return false
                    }

                    override fun isCanUsePhoneState(): Boolean {
                        return false
                    }

                    override fun isCanUseWifiState(): Boolean {
                        return permission
                    }

                    override fun isCanUseWriteExternal(): Boolean {
                        return permission
                    }

                    override fun isCanUseLocation(): Boolean {
                        return false
                    }
                })


            // A downloadNetworkType of 0 selects the one-argument call with 4; any other value,
            // such as 1 or -1, selects the two-argument call with 4 and 5.
            if (configProvider.downloadNetworkType == 0) {
                config.directDownloadNetworkType(4)
            } else {
                config.directDownloadNetworkType(4, 5)
            }
            val localConfig = config.build()
            // TT init and start run only when build returns non-null; otherwise this method never
            // calls onInitSuccess.
            if (localConfig != null) {
                LogUtils.info(
                    "AdManager", "穿山甲sdk版本号：" + TTAdSdk.getAdManager().sdkVersion
                )
                TTAdSdk.init(configProvider.context, localConfig)

                // Set by the start callback and read by the delayed check below; it is the only
                // link between them.
                var result = false
                TTAdSdk.start(object : TTAdSdk.Callback {
                    override fun success() {
                        result = true
                        LogUtils.info("AdManager", "初始化成功")
                        configProvider.onInitSuccess()
                    }

                    override fun fail(code: Int, msg: String?) {
                        result = false
                        LogUtils.info("AdManager", "初始化失败：code:$code   msg:$msg")
                    }
                })
                // 兜底方案
                ThreadUtils.postDelayed(1000) {
                    if (!result) {
                        LogUtils.info("AdManager", "延时伪 初始化成功")
                        configProvider.onInitSuccess()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces the whole list: an empty data list leaves it empty, and duplicate codes are kept,
     * with findEntityByCode returning the first of them.
     */
    fun setEntities(data: List<AdStrategy>) {
        adEntities.apply {
            clear()
            addAll(data)
        }
    }

    /**
     * Only clears ActivityHelper; the strategy list and the provider stay as they are.
     */
    fun releaseResources() {
        ActivityHelper.clear()
    }

    /**
     * The SDK class must load and the Baidu app id must be non-empty; a missing class also prints
     * its stack trace through ClassUtils.
     */
    fun isBaiduConfigured(): Boolean {
        return ClassUtils.loadClassOrNull("com.baidu.mobads.sdk.api.BDAdConfig") != null && !TextUtils.isEmpty(
            configProvider.baiduAppId
        )
    }

    fun isBeiZiConfigured(): Boolean {
        return ClassUtils.loadClassOrNull("com.beizi.fusion.BeiZis") != null && !TextUtils.isEmpty(
            configProvider.beiZiAppId
        )
    }

    fun isKsConfigured(): Boolean {
        return ClassUtils.loadClassOrNull("com.kwad.sdk.api.KsAdSDK") != null && !TextUtils.isEmpty(
            configProvider.ksAppId
        )
    }

    /**
     * Compares codes with TextUtils.equals and returns the first match in list order, or null when
     * none matches.
     */
    fun findEntityByCode(code: String): AdStrategy? {
        return adEntities.find { TextUtils.equals(it.code, code) }
    }


    /**
     * 初始化各个渠道的 SDK
     */
    fun init(provider: ConfigProvider? = null) {
        // A non-null argument replaces any earlier provider; with null, a provider set before is
        // kept, and with none ever set the check below throws.
        if (provider != null) configProvider = provider
        if (!::configProvider.isInitialized) {
            throw IllegalStateException("configProvider un initialized")
        }
        // 一定要初始化穿山甲的
        initTouTiao()
        initGdt()
        if (isBeiZiConfigured()) {
            initBeiZi()
        }
        if (isBaiduConfigured()) {
            initBaiduAds()
        }
        if (isKsConfigured()) {
            initKs()
        }
    }

    fun bindActivity(activity: Activity) {
        ActivityHelper.setActivity(activity)
    }


    fun isEntityValid(entity: AdStrategy?): Boolean {
        return configProvider.isEntityAvailable(entity)
    }

    /**
     * An unknown code reaches the provider as null, so the provider decides what a missing
     * strategy means.
     */
    fun isCodeValid(code: String): Boolean {
        return configProvider.isEntityAvailable(findEntityByCode(code))
    }

    fun reportEvent(eventId: String, vararg params: String) {
        configProvider.reportEvent(eventId, params)
    }

    fun reportAdEvent(
        adZone: String,
        platformEnum: AdPlatform,
        flag: Boolean,
        code: String,
        value: Int,
        state: AdEvent,
        eCpm: String?,
        errMsg: String?
    ) {
        // Arguments go through in order, so eCpm arrives in the parameter ConfigProvider names
        // adId.
        configProvider.reportAdLoad(adZone, platformEnum, flag, code, value, state, eCpm, errMsg)
    }
}
