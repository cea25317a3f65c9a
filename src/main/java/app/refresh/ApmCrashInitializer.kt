/*
 * Starts crash monitoring and an app-log instance for the host app, but only when the native crash
 * classes exist at runtime. init probes for them once. It then runs Npth, the AppLog setup and
 * MonitorCrash in that order inside one try block, so a throw from any step skips the later ones
 * and is only logged. CommonParamsProvider gives Npth the host app id, the version and the device
 * and session ids read from AppLogProxy.
 */
package app.refresh

import android.content.Context
import android.util.Log
import com.apm.applog.AppLog
import com.apm.applog.InitConfig
import com.apm.insight.ICommonParams
import com.apm.insight.MonitorCrash
import com.apm.insight.Npth
import com.apm.insight.nativecrash.NativeImpl
import com.bytedance.pangrowth.reward.IPrivacyConfig
import com.bytedance.pangrowth.reward.helper.AppLogProxy
import com.bytedance.ug.sdk.luckycat.api.LuckyCatSDK
import util.DebugToaster

object ApmCrashInitializer {
    /**
     * Passed to MonitorCrash.initSDK as the header list, alongside the empty dataImeiExemption
     * below.
     */
    private val headerImeiExemption = arrayOf(
        "com.bytedance.pangrowthsdk",
        "com.bytedance.pangrowth.reward",
        "com.bytedance.pangrowth.net",
        "com.bytedance.ug",
        "",
        "com.bytedance.pangolin.game"
    )
    private val dataImeiExemption = arrayOf<String>()
    /**
     * Cached probe result: 0 means not checked yet, 1 means the classes were found and 2 means
     * they are missing. Because of this cache the probe runs at most once per process.
     */
    private var apmAvailability = 0

    private fun initNpth(context: Context, appid: String) {
        Npth.init(context, CommonParamsProvider(appid))
    }

    private fun isNativeCrashAvailable(): Boolean {
        if (apmAvailability == 0) {
            apmAvailability = try {
                // touching the class fails when the apm crash sdk is not bundled
                NativeImpl.d
                1
            } catch (e: ClassNotFoundException) {
                2
            } catch (e: NoClassDefFoundError) {
                2
            }
        }
        return apmAvailability == 1
    }

    private fun initAppLog(context: Context, appid: String, config: IPrivacyConfig) {
        // Reuses the device id already held by AppLogProxy. The Android ID and OAID switches are
        // set from the host's privacy config before AppLog.init is called, and the launch event is
        // then sent on the returned instance.
        val initConfig = InitConfig("", "reward_apm")
        initConfig.setSilenceInBackground(true)
        val commonHeader = HashMap<String, String>()
        commonHeader["host_app_id"] = appid
        commonHeader["sdk_version"] = LuckyCatSDK.getPluginVersionName()
        initConfig.putCommonHeader(commonHeader)
        initConfig.setDid(AppLogProxy.getDid())
        initConfig.setCustomLaunch(true)
        AppLog.setAndroidIdEnabled(config.isCanUseAndroidId)
        AppLog.setOAIdEnabled(config.isCanUseOAID)
        AppLog.init(context, initConfig).onLaunchEvent()
    }

    fun init(context: Context, appid: String, privacyConfig: IPrivacyConfig) {
        if (!isNativeCrashAvailable()) {
            if (RewardState.isDebugMode) {
                DebugToaster.show(context, "不包含apm crash sdk")
            }
            Log.e("APMHelper", "there is no apm crash sdk in runtime? is that match you expectation?")
            return
        }
        try {
            initNpth(context, appid)
            initAppLog(context, appid, privacyConfig)
            MonitorCrash.initSDK(context, "", LuckyCatSDK.getPluginVersionCode(), LuckyCatSDK.getPluginVersionName(), headerImeiExemption, dataImeiExemption).addTags("host_appid", appid)
        } catch (th: Throwable) {
            Log.d("APMHelper", "apm init error, check ignore", th)
        }
    }

    /**
     * Supplies Npth with its parameters. Each getter reads values at call time, so the device and
     * session ids follow AppLogProxy, while the user id is fixed at 0 and patch and plugin info
     * are empty.
     */
    class CommonParamsProvider(private val appid: String) : ICommonParams {

        override fun getCommonParams(): Map<String, Any> {
            return LinkedHashMap<String, Any>().apply {
                put("", appid)
                put("host_appid", appid)
                put("sdk_version", LuckyCatSDK.getPluginVersionName())
                put("plugin_version", LuckyCatSDK.getPluginVersionName())
                put("channel", "reward_apm")
            }
        }

        override fun getDeviceId(): String? {
            return AppLogProxy.getDid()
        }

        override fun getUserId(): Long = 0

        override fun getSessionId(): String? = AppLogProxy.getSessionId()

        override fun getPatchInfo(): List<String>? = ArrayList()

        override fun getPluginInfo(): Map<String, Int>? = LinkedHashMap()
    }
}
