/*
 * Wraps a reward SDK in a singleton that the app configures once and then calls through simple
 * entry points. initSdk stores a ConfigProvider, builds the SDK configuration from it, runs
 * RewardSDK.init and then startSdk. The init callback inside startSdk sets the initialized flag,
 * registers listeners and restores a saved account. The other public methods check that flag, and
 * most also check that configProvider is set, before they reach RewardSDK. Calls made before the
 * callback fires are dropped or answered with null.
 */
package app.reward2

import android.app.Activity
import android.os.SystemClock
import android.util.Log
import android.widget.ImageView
import ad.util.loadImagePlaceholder
import app.image.LogUtils
import com.bytedance.pangrowth.reward.PangrowthAccount
import com.bytedance.pangrowth.reward.api.AbsAppLogConfig
import com.bytedance.pangrowth.reward.api.IRewardInitCallback
import com.bytedance.pangrowth.reward.api.RedConfig
import com.bytedance.pangrowth.reward.api.RewardConfig
import com.bytedance.pangrowth.reward.api.RewardSDK
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsExcitingAdEventCallback
import com.bytedance.ug.sdk.luckycat.api.callback.ITaskRewardListener
import com.bytedance.ug.sdk.luckycat.api.config.WXAuthConfig
import com.bytedance.ug.sdk.luckycat.api.custom_task.IMultiTimeTaskCallback
import com.bytedance.ug.sdk.luckycat.api.custom_task.TaskProgress
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel
import com.bytedance.ug.sdk.luckycat.api.model.TaskReward
import com.bytedance.ug.sdk.luckycat.api.push.AbsPushCallback
import com.bytedance.ug.sdk.luckycat.api.push.PushModel
import com.bytedance.ug.sdk.luckycat.api.redpacket.DialogType
import com.bytedance.ug.sdk.luckycat.api.redpacket.EndStatus
import com.bytedance.ug.sdk.luckycat.api.redpacket.IRedCallback
import com.bytedance.ug.sdk.luckycat.api.utils.InnerManager
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.dalreto.base.BaseAppManager
import reward.adapter.AccountServiceImpl
import reward.adapter.AppConfigImpl
import reward.adapter.PrivacyConfigImpl
import reward.adapter.RedPacketConfigImpl
import reward.adapter.RedPackageFuncImpl

object IntegralManager {

    /**
     * Exposes the object to Java callers as a static field; it is the same object as
     * IntegralManager itself.
     */
    @JvmField
    val instance: IntegralManager = this

    /**
     * Supplies ids, WeChat tokens, the saved account and schema opening. Reading it before
     * assignment throws, which is why most methods test isInitialized first.
     */
    lateinit var configProvider: ConfigProvider

    /**
     * Becomes true only inside the init callback in startSdk. It stays false from the moment
     * initSdk returns until the SDK reports back.
     */
    var initialized = false

    private fun loadImage(url: String?, view: ImageView?) {
        view?.loadImagePlaceholder(url)
    }

    /**
     * The provider takes the arguments in a different order: refresh token, open id, then access
     * token.
     */
    private fun saveWxToken(accessToken: String?, refreshToken: String?, openId: String?) {
        configProvider.saveWxToken(refreshToken, openId, accessToken)
    }

    private fun registerListeners() {
        RewardSDK.registerTaskRewardListener(object : ITaskRewardListener {
            override fun onTaskReward(rewardInfo: TaskReward) {
            }
        })
        // Runs only after the SDK has reported its init result, because registerListeners is
        // called solely from that callback.
        configProvider.init()
    }

    /**
     * 查询任务进度，未初始化时回调 null
     */
    fun queryTaskProgress(taskKey: String, callBack: (TaskProgress?) -> Unit) {
        // Callers get null both here and in onFailed below, so a missing result can mean the SDK
        // is not ready yet or the query failed.
        if (!initialized || !this::configProvider.isInitialized) {
            callBack.invoke(null)
            return
        }

        RewardSDK.getMultiTimeTaskProgress(taskKey, object : IMultiTimeTaskCallback {
            override fun onFailed(errCode: Int, errMsg: String) {
                LogUtils.error(
                    "TTIntegralManager",
                    "errCode： $errCode, errMsg：$errMsg"
                )
                callBack.invoke(null)
            }

            override fun onSuccess(taskProgress: TaskProgress) {
                callBack.invoke(taskProgress)
            }
        })
    }

    //微信回调 BaseResp
    fun handleWxResponse(resp: BaseResp?) {
        // Responses that are null, or that arrive before init completes, are ignored without any
        // log.
        if (initialized && this::configProvider.isInitialized && resp != null) {
            RewardSDK
                .transmitWxRespToSDK(resp)
        }
    }

    fun initSdk(provider: ConfigProvider?) {
        // A null provider keeps any earlier one. For example, initSdk(p) followed by initSdk(null)
        // reuses p, while a first call with null reaches the throw below.
        provider?.let {
            configProvider = it
        }
        if (!this::configProvider.isInitialized)
            throw IllegalStateException("configProvider un initialized")

        // 记录初始化开始时间
        val initTime = SystemClock.elapsedRealtime()

        // Routes red-packet schema opening to configProvider.openSchema and image loading to
        // loadImage, so both depend on the provider that was just checked.
        val config: RewardConfig.Builder = RewardConfig.Builder().siteId(configProvider.siteId()).appId(configProvider.appId())
            .debug(BaseAppManager.getInstance().isDebug)
            .adVideoEventCallback(object : AbsExcitingAdEventCallback() {
            }).applogConfig(object : AbsAppLogConfig() {
                override fun autoInitAppLog(): Boolean {
                    return true
                }
            }).redConfig(RedConfig.Builder()
                .redPackageFunction(RedPackageFuncImpl(){ context, uri -> configProvider.openSchema(context,uri) })
                .accountService(AccountServiceImpl())
                .redPacketConfig(RedPacketConfigImpl())
                .privacyConfig(PrivacyConfigImpl())
                .appConfig(AppConfigImpl())
                .setPushCallback(object : AbsPushCallback() {
                    override fun onIntercept(pushModel: PushModel): Boolean {
                        Log.i(
                            "TTIntegralManager",
                            "push拦截回调: $pushModel"
                        )
                        // Logs the push and then leaves the intercept decision to the base class.
                        return super.onIntercept(pushModel)
                    }
                })
                .setAlveNixImageLoader { url: String?, view: ImageView? -> loadImage(url, view) }
                .isNeedPrecreate(true).build()).initDpSDK(false)
        config.initMicroGame(false)
        // 微信授权配置
        config.wxAuthConfig(
            WXAuthConfig.get().setAppId(configProvider.wxAppId()).setIsUseSdkAuthAbility(false)
                .setTokenProvider(object : WXAuthConfig.ITokenProvider {
                    override fun provideAccessToken(): String {
                        return configProvider.accessToken() ?: ""
                    }

                    override fun provideOpenId(): String {
                        return configProvider.openId() ?: ""
                    }

                    override fun provideRefreshToken(): String {
                        return configProvider.refreshToken() ?: ""
                    }
                }).registerTokenListener { accessToken: String?, refreshToken: String? ,openId:String? ->
                    saveWxToken(
                        accessToken,
                        refreshToken,
                        openId
                    )
                }
        )
        // The context is set before RewardSDK.init is called with the same application.
        InnerManager.setContext(BaseAppManager.getInstance().application)
        RewardSDK.init(config.build(), BaseAppManager.getInstance().application)
        // Measures only the synchronous setup. startSdk logs the time up to the asynchronous
        // callback separately.
        LogUtils.debug(
            "TTIntegralManager",
            "init cost: " + (SystemClock.elapsedRealtime() - initTime)
        )
        // Init and start run back to back, so no caller needs to call startSdk after initSdk.
        startSdk()
    }

    /**
     * 登录，上传用户信息
     */
    fun login(id: Long?) {
        // If the id is null or the SDK is not ready, nothing is updated, but the current account
        // is still logged below.
        if (initialized && this::configProvider.isInitialized && id != null) {
            val account = PangrowthAccount()
            account.isLogin = true
            account.userId = id
            RewardSDK.updateAccount(account)
        }
        LogUtils.warn("TTIntegralManager", "获取账户信息： " + RewardSDK.getAccount())
    }

    /**
     * 注销
     */
    fun logout() {
        // Sends a fresh account with isLogin false and no user id.
        if (initialized && this::configProvider.isInitialized) {
            val account = PangrowthAccount()
            account.isLogin = false
            RewardSDK.updateAccount(account)
        }
        LogUtils.warn("TTIntegralManager", "获取账户信息： " + RewardSDK.getAccount())
    }

    /**
     * 微信Token同步到Sdk
     */
    fun syncWxToken() {
        // Only the flag is checked here. The three token getters are read at the moment of the
        // call, so the latest stored values are sent.
        if (initialized) {
            RewardSDK.transmitWxTokenToSDK(
                configProvider.accessToken(),
                configProvider.refreshToken(),
                configProvider.openId()
            )
        }
    }

    /**
     * 打开任务中心
     */
    fun openTaskCenter(activity: Activity) {
        if (initialized && this::configProvider.isInitialized) {
            // Hides the title bar and status bar and asks for encoding. openRewardCenter uses the
            // same builder chain and differs only in the page type value.
            val schemaModel = SchemaModel.Builder().setPageType(2).setHideBar(true)
                .setHideStatusBar(true)
                .setNeedEncode(true).setStatusBarTextColor(false)
                .setBackButtonColor(false).build()
            RewardSDK.openSchema(activity, schemaModel)
        }
    }

    fun openRewardCenter(activity: Activity) {
        if (initialized && this::configProvider.isInitialized) {
            val schemaModel = SchemaModel.Builder().setPageType(9).setHideBar(true)
                .setHideStatusBar(true)
                .setNeedEncode(true).setStatusBarTextColor(false)
                .setBackButtonColor(false).build()
            RewardSDK.openSchema(activity, schemaModel)
        }
    }

    /**
     * initSdk already calls this method. The callback it registers does the real post-start work.
     */
    fun startSdk() {
        LogUtils.debug(
            "TTIntegralManager",
            "start RewardSDK"
        )
        val startTime = SystemClock.elapsedRealtime()
        val callback: IRewardInitCallback = object : IRewardInitCallback {
            // The result value is only logged. The steps below run for either value.
            override fun onInitResult(result: Boolean) {
                initialized = true
                LogUtils.debug("TTIntegralManager", "onInitResult: $result")
                LogUtils.debug(
                    "TTIntegralManager",
                    "init cost total: " + (SystemClock.elapsedRealtime() - startTime)
                )
                registerListeners()
                // Restores a stored login after start. For example, the string "12345" becomes
                // user id 12345 with isLogin true. A null account leaves the SDK state unchanged.
                val accountBase: String? = configProvider.getAccount()
                if (accountBase != null) {
                    val account = PangrowthAccount()
                    account.userId = accountBase.toLong()
                    account.isLogin = true
                    RewardSDK.updateAccount(account)
                }
                LogUtils.debug("TTIntegralManager", "start cost: " + (SystemClock.elapsedRealtime() - startTime))
            }
        }
        RewardSDK.start(callback)
    }

    fun showRedPacket(activity: Activity) {
        if (initialized && this::configProvider.isInitialized) {
            // The context is set again before the SDK shows the dialog.
            InnerManager.setContext(BaseAppManager.getInstance().application)
            // Every callback only logs the dialog type, the button id or the end status. None of
            // them change state in this object.
            RewardSDK.tryShowRedPacket(activity, object : IRedCallback {
                override fun onClick(type: DialogType, ID: String) {
                    LogUtils.info(
                        "TTIntegralManager",
                        "弹窗其他按钮点击， 弹窗：" + type + " 按钮：" + ID
                    )
                }

                override fun onCloseClick(type: DialogType) {
                    LogUtils.info("TTIntegralManager", "弹窗关闭按钮点击: $type")
                }

                override fun onDismiss(type: DialogType) {
                    LogUtils.info("TTIntegralManager", "弹窗dismiss: $type")
                }

                override fun onEnd(status: EndStatus) {
                    LogUtils.info("TTIntegralManager", "新人红包流程结束：$status")
                }

                override fun onOpenClick() {
                    LogUtils.info("TTIntegralManager", "点击「开」")
                }

                override fun onShow(type: DialogType) {
                    LogUtils.info("TTIntegralManager", "弹窗展示: $type")
                }
            })
        }

    }


}
