package com.hk.zalratec

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.SystemClock
import android.util.Log
import abtest.AbTestManager
import ad.init.AdManager
import app.common.AppSession
import app.common.PreferenceHelper
import app.common.StorageManager
import app.fendalor.InsertAdLifecycleCallbacks
import app.log.LogReportManager
import app.database.DatabaseManager
import app.database.DatabaseManager2
import app.network.ApiClient
import app.network.DomainManager
import app.notification.NotificationChannelHelper
import app.refresh.ApmCrashInitializer
import app.reward2.IntegralManager
import app.security.SecManager
import androidx.lifecycle.ProcessLifecycleOwner
import com.dalreto.base.BaseAppManager
import com.hk.zalratec.bookshelf.DbManager
import com.hk.zalratec.listener.lifecycle.ApplicationObserver
import com.umeng.commonsdk.UMConfigure
import com.liulishuo.filedownloader.FileDownloader
import java.lang.ref.WeakReference
import loadsir.LoadSirConfig
import network.NetworkClient
import push.core.PushMsgManager
import reward.adapter.PrivacyConfigImpl
import sdk.Sdk

/**
 * The application. onCreate sets up what every screen needs before the first one starts (the
 * app holder, preferences, the server address, the loading-state pages and the default
 * notification channel); the SDKs
 * that may only start after the user accepted the privacy policy start in initAfterAgree, which
 * StartActivity calls on consent and onCreate calls when consent was given on an earlier run.
 */
class GlobalApp : Application() {

    /** Whether reward-ad unlocks grant free reading time; a VIP reads without them. */
    var isRewardEnabled = true

    /** Set when the reader unlocked a chapter. */
    var isChapterUnlocked = false

    private var agreedInit = false

    /** Hot-start splash and insert ads follow the activities through these callbacks. */
    val insertAdCallbacks = InsertAdLifecycleCallbacks()

    @JvmField
    val rechargeNotifier = RechargeNotifier()

    override fun onCreate() {
        super.onCreate()
        instance = this
        context = this
        startTime = SystemClock.elapsedRealtime()
        BaseAppManager.getInstance().setAppProvider { this }
        BaseAppManager.getInstance().setDebug(AppConstants.debugMode)
        PreferenceHelper.getInstance().init(this)
        AppSession.getInstance().init(this)
        StorageManager.getInstance().setContext(this)
        // The server address: the stored domain (key_api_domain), else AppConstants.apiServerUrl.
        DomainManager.getInstance().loadDomains()
        ApiClient.getInstance().initialize(DomainManager.getInstance().apiDomain)
        LogReportManager.init(DomainManager.getInstance().apiDomain)
        LoadSirConfig.register()
        // Fonts, the listen plugin and the update APK download through FileDownloader.
        FileDownloader.setupOnApplicationOnCreate(this)
        // The two database layers on novel.db, then the stores DatabaseManager2 hands out.
        DatabaseManager.getInstance().init(this)
        DbManager.getInstance().init(this)
        DatabaseManager2.getInstance().initStores()
        registerActivityLifecycleCallbacks(insertAdCallbacks)
        ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationObserver())
        NotificationChannelHelper().createDefaultChannel(this)
        logStep("application created")
        if (PreferenceHelper.getInstance().getBoolean("key_privacy_policy", false)) {
            initAfterAgree()
        }
    }

    /**
     * Starts the SDKs that need the user's privacy consent. Runs once per process.
     */
    fun initAfterAgree() {
        if (agreedInit) {
            return
        }
        agreedInit = true
        logStep("init after privacy consent")
        // Crash and APM reporting read the device ids the privacy config allows.
        ApmCrashInitializer.init(this, AppConstants.appId, PrivacyConfigImpl())
        AbTestManager.init(this)
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", AppSession.getInstance().umengChannel, UMConfigure.DEVICE_TYPE_PHONE, "")
        // The growth SDK's HTTP client: it stamps, signs and (for chosen paths) encrypts each request.
        NetworkClient.initialize(this, null)
        Sdk.init(this)
        AdManager.init(AppAdConfigProvider(this))
        // Anti-fraud reports, polled every 30 minutes.
        SecManager.init(this, AppConstants.appId, true, false)
        // The reward (welfare) SDK: the task centre, red packets and the welfare tab.
        IntegralManager.initSdk(AppRewardConfigProvider(this))
        IntegralManager.startSdk()
        // The vendor push clients; Getui and JPush start with the home screen (startPushServices).
        PushMsgManager.init(AppPushProvider(this))
    }

    fun addActivity(activity: Activity, clazz: Class<*>) = activityManager.addActivity(activity, clazz)

    fun removeActivity(activity: Activity) = activityManager.removeActivity(activity)

    /** Called when a recharge made the user a VIP. */
    fun onVipActive() {
        isRewardEnabled = false
    }

    inner class RechargeNotifier {
        fun notifyRechargeSuccess() {
            onVipActive()
        }
    }

    /**
     * The open activities, newest last, each under the class it registered with. Held weakly so
     * a leaked registration keeps no activity alive.
     */
    class ActivityStack {
        private val entries = ArrayList<Pair<Class<*>, WeakReference<Activity>>>()

        @Synchronized
        fun addActivity(activity: Activity, clazz: Class<*>) {
            entries.removeAll { it.second.get() == null || it.second.get() === activity }
            entries.add(clazz to WeakReference(activity))
        }

        @Synchronized
        fun removeActivity(activity: Activity) {
            entries.removeAll { it.second.get() == null || it.second.get() === activity }
        }

        /** The newest open activity registered under clazz, or null. */
        @Synchronized
        fun getActivity(clazz: Class<*>): Activity? {
            return entries.lastOrNull { it.first == clazz && it.second.get() != null }?.second?.get()
        }
    }

    companion object {
        private const val TAG = "GlobalApp"
        private var startTime = 0L

        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        var instance: GlobalApp? = null
            private set

        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        lateinit var context: Context
            private set

        @JvmStatic
        val activityManager = ActivityStack()

        @JvmStatic
        fun log(message: String) {
            Log.i(TAG, message)
        }

        /** Logs a start-up step with the milliseconds since the application was created. */
        @JvmStatic
        fun logStep(step: String) {
            Log.i(TAG, "[" + (SystemClock.elapsedRealtime() - startTime) + " ms] " + step)
        }

        @JvmStatic
        fun traceStep(step: String) = logStep(step)
    }
}
