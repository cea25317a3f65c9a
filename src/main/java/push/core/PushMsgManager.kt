/*
 * Starts the vendor push SDKs and forwards the registration tokens they return to the PushProvider
 * handed to init. init runs only in the main process: it stores the provider, starts the Huawei
 * token fetch on a background thread, and, unless the provider reports isInitialized, registers
 * Xiaomi, vivo and OPPO. startPushServices is a separate call made after init; it starts Getui and
 * JPush when the provider's flags ask for them, and it does nothing if no provider was stored.
 * Huawei, JPush and OPPO tokens reach the provider through onTokenReceived, while the vivo
 * registration id is requested with no callback.
 */
package push.core

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.text.TextUtils
import com.dalreto.base.BaseAppManager
import app.image.LogUtils
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.data.JPushConfig
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException
import com.igexin.sdk.PushManager
import com.velnodex.push.PushChannel
import com.vivo.push.PushClient
import com.vivo.push.PushConfig
import com.vivo.push.util.VivoPushException
import com.xiaomi.channel.commonutils.logger.LoggerInterface
import com.xiaomi.mipush.sdk.Logger
import com.xiaomi.mipush.sdk.MiPushClient
import app.common.ThreadUtils

/**
 * description: 消息推送管理
 */
object PushMsgManager {
    private const val TAG = "PushMsgManager"

    /**
     * Set only by init; fetchHuaweiToken and SysOppoCallback read it, and reading it before init
     * has run throws UninitializedPropertyAccessException.
     */
    lateinit var provider : PushProvider

    private fun initGetui() {
        // preInit is called before initialize, both with the application context.
        PushManager.getInstance().preInit(BaseAppManager.getInstance().application)
        PushManager.getInstance().initialize(BaseAppManager.getInstance().application)
        //设置调试日志输出流
        if (BaseAppManager.getInstance().isDebug) {
            // The debug logger is attached only in debug builds, and every Getui line goes to
            // LogUtils.
            PushManager.getInstance().setDebugLogger(
                BaseAppManager.getInstance().application
            ) { s -> logGetuiDebug(s) }
        }
    }

    private fun logGetuiDebug(s: String) {
        LogUtils.debug(TAG, "个推消息日志： $s")
    }

    private fun initHuaweiToken() {
        // The token fetch runs on ThreadUtils, off the caller's thread, so init does not block
        // on it.
        ThreadUtils.execute {
            // fetchHuaweiToken reads provider on the worker thread, after init has already
            // assigned it.
            fetchHuaweiToken()
        }

    }

    private fun fetchHuaweiToken() {
        // Only ApiException is caught here; any other exception propagates on the worker thread.
        try {
            val secret: String = provider.getSecret()
            //huawei
            val token = HmsInstanceId.getInstance(BaseAppManager.getInstance().application)
                .getToken(secret, "HCM")
            // 判断token是否为空
            LogUtils.info(TAG, "huawei get token: $token")
            // A null or empty token is logged but not forwarded.
            if (!TextUtils.isEmpty(token)) {
                provider.onTokenReceived(PushChannel.HUAWEI, token)
            }
        } catch (e: ApiException) {
            LogUtils.info(TAG, "huawei get token failed, $e")
        }

    }

    private fun initJPush() {
        //极光
        JCollectionAuth.enableAutoWakeup(BaseAppManager.getInstance().application, false)
        JCollectionAuth.setAuth(BaseAppManager.getInstance().application, true)
        //设置调试日志
        JPushInterface.setDebugMode(BaseAppManager.getInstance().isDebug)
        JPushInterface.init(
            BaseAppManager.getInstance().application,
            JPushConfig()
        )
        // The registration id is read once, right after init; if it is null or empty at that
        // moment, nothing is forwarded.
        val registerId = JPushInterface.getRegistrationID(BaseAppManager.getInstance().application)
        if (null != registerId) {
            if (!TextUtils.isEmpty(registerId)) {
                LogUtils.forceDebug(TAG, "极光registerId： $registerId")
                provider.onTokenReceived(PushChannel.J_PUSH, registerId)
            }

        }
    }

    private fun initOppo() {
        try {
            // Any exception from init or register is logged and swallowed, so it does not reach
            // init's caller.
            HeytapPushManager.init(BaseAppManager.getInstance().application, BaseAppManager.getInstance().isDebug)
            HeytapPushManager.register(
                BaseAppManager.getInstance().application,
                provider.getProviderName(),
                provider.getAppKey(),
                SysOppoCallback()
            )
        } catch (e: Exception) {
            LogUtils.info(TAG, "initOppo , $e")
        }
    }

    private fun initVivo() {
        try {
            val pushConfig: PushConfig = PushConfig.Builder()
                .agreePrivacyStatement(true)
                .build()
            PushClient.getInstance(BaseAppManager.getInstance().application).initialize(pushConfig)
            // The SDK reports the result asynchronously; the state code is passed to onVivoTurnOn.
            PushClient.getInstance(BaseAppManager.getInstance().application).turnOnPush {
                onVivoTurnOn(
                    it
                )
            }
        } catch (e: VivoPushException) {
            LogUtils.info(TAG, "initVivo , $e")
        }
    }

    /**
     * vivo
     * 打开推送的回调，state 为 0 代表成功。
     */
    private fun onVivoTurnOn(state: Int) {

        LogUtils.debug(TAG, "vivo log  打开推送 ： $state:")
        // A nonzero state is only logged.
        if (state == 0) {
            // 成功，获取regId
            PushClient.getInstance(BaseAppManager.getInstance().application).getRegId(null)
        }
    }

    private fun initXiaomi() {
        try {
            // The Xiaomi registration runs only in the main process, but the debug logger below is
            // installed in any process.
            if (isMainProcess()) {
                MiPushClient.registerPush(
                    BaseAppManager.getInstance().application, provider.getAppId(), provider.getChannelName()
                )
            }
            if (BaseAppManager.getInstance().isDebug) {
                // SysXiaomiLogger discards all SDK output.
                Logger.setLogger(
                    BaseAppManager.getInstance().application,
                    SysXiaomiLogger()
                )
            }
        } catch (e: Exception) {
            LogUtils.info(TAG, "initXiaoMi , $e")
        }
    }

    private fun isMainProcess(): Boolean {
        val am =
            BaseAppManager.getInstance().application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcesses = am.runningAppProcesses
        val mainProcessName: String = BaseAppManager.getInstance().application
            .applicationInfo.processName
        val myPid = Process.myPid()
        // Both pid and process name must match, so a secondary process of the same app, whose name
        // differs, gets false.
        for (processInfo in runningAppProcesses) {
            if (processInfo.pid == myPid && mainProcessName == processInfo.processName) {
                return true
            }
        }
        return false
    }

    fun setAccount(account: String) {
        // Calls MiPush directly and does not check whether init has run.
        MiPushClient.setUserAccount(BaseAppManager.getInstance().application, account, null)
    }

    fun init(pushProvider: PushProvider) {
        // In a non-main process the method returns before provider is set, so a later
        // startPushServices call there does nothing.
        if (!isMainProcess()) {
            return
        }
        this.provider = pushProvider
        //华为
        initHuaweiToken()
        if(pushProvider.isInitialized()){
            return
        }
        //小米
        initXiaomi()
        //vivo
        initVivo()
        //OPPO
        initOppo()
    }

    fun startPushServices() {
        // Guards the lateinit read, so calling this before init is a no-op.
        if (!::provider.isInitialized) {
            return
        }
        //个推
        if(provider.isPushEnabled()){
            initGetui()
        }
        //极光
        if(provider.isDebugEnabled()){
            initJPush()
        }
    }



    internal class SysOppoCallback : ICallBackResultService {
        override fun onRegister(code: Int, registerId: String?, info: String?, extra: String?) {
            // Any non-null id is forwarded whatever the result code; the other callbacks ignore
            // their results.
            if (null != registerId) {
                provider.onTokenReceived(PushChannel.OPPO, registerId)
                LogUtils.warn(TAG, "oppo log  获取regid成功： $registerId")
            }
        }

        override fun onUnRegister(code: Int, tags: String?, messageId: String?) {
        }

        override fun onError(code: Int, registerId: String?, taskId: String?, extra: String?) {
        }

        override fun onGetPushStatus(code: Int, status: Int) {
        }

        override fun onSetPushTime(code: Int, pushTime: String?) {
        }

        override fun onGetNotificationStatus(code: Int, status: Int) {
        }
    }


    internal class SysXiaomiLogger : LoggerInterface {
        override fun setTag(tag: String) {
        }

        override fun log(content: String, t: Throwable) {
        }

        override fun log(content: String) {
        }
    }

}
