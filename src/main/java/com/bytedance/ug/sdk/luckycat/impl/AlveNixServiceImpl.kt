/*
 * Implements ILuckyCatService as a stateless facade: each method shown hands its arguments to a
 * manager singleton or object, such as AlveNixManager, PendantManager, CustomTaskManager,
 * CommonManager, WXAuth or the IWalletService found through ServiceManager, and returns that
 * result unchanged. Two methods do more. onSettingData sends one settings JSON to several
 * consumers in a fixed order. The typed createPendantView reads the pendant interface from the
 * callback's generic type argument and picks a builder from it. The timer pendant is the one
 * asynchronous branch: it fetches its task model first, and TimerPendantCallback then builds the
 * view and reports success or a failure code.
 */
package com.bytedance.ug.sdk.luckycat.impl

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent

import androidx.annotation.Keep

import com.bytedance.ug.sdk.luckycat.api.ILuckyCatService
import com.bytedance.ug.sdk.luckycat.api.callback.ICheckRewardCallback
import com.bytedance.ug.sdk.luckycat.api.callback.ICommonListenerCallback
import com.bytedance.ug.sdk.luckycat.api.callback.ICpmCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IGetNoticeInfoCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardOneTimeCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IRequestCommonCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardChangeListener
import com.bytedance.ug.sdk.luckycat.api.callback.ITaskRewardListener
import com.bytedance.ug.sdk.luckycat.api.config.LuckyCatConfig
import com.bytedance.ug.sdk.luckycat.api.custom_task.CustomTaskManager
import com.bytedance.ug.sdk.luckycat.api.custom_task.IMultiTimeTaskCallback
import com.bytedance.ug.sdk.luckycat.api.custom_task.IOneTimeTaskCallback
import com.bytedance.ug.sdk.luckycat.api.custom_task.IUpdateMultiTimeTaskCallback
import com.bytedance.ug.sdk.luckycat.api.custom_task.IUpdateOneTimeTaskCallback
import com.bytedance.ug.sdk.luckycat.api.custom_task.TaskExtra
import com.bytedance.ug.sdk.luckycat.api.manager.CommonManager
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel
import com.bytedance.ug.sdk.luckycat.api.new_pendant.AppPendantConfig
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IAppPendantView
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IMealPendantView
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IPendantView
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IPendantViewCreatedCallback
import com.bytedance.ug.sdk.luckycat.api.new_pendant.ISigninPendantView
import com.bytedance.ug.sdk.luckycat.api.new_pendant.ITimerPendantView
import com.bytedance.ug.sdk.luckycat.api.new_pendant.ITreasureBoxPendantView
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IWalletPendantView
import com.bytedance.ug.sdk.luckycat.api.new_pendant.PendantConfig
import com.bytedance.ug.sdk.luckycat.api.pendant.IFloatPendantView
import com.bytedance.ug.sdk.luckycat.api.push.AbsPushCallback
import com.bytedance.ug.sdk.luckycat.api.redpacket.IRedCallback
import com.bytedance.ug.sdk.luckycat.api.redpacket.RedManager
import com.bytedance.ug.sdk.luckycat.api.service.IWalletService
import com.bytedance.ug.sdk.luckycat.api.utils.InnerManager
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager
import com.bytedance.ug.sdk.luckycat.api.view.ITaskEntrance
import com.bytedance.ug.sdk.luckycat.api.view.ITaskTabFragment
import com.bytedance.ug.sdk.luckycat.impl.wxauth.WXAuth
import com.bytedance.ug.sdk.luckycat.impl.new_pendant.timer_red_packet.TimerRedPacketActivity
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tt.ug.alvenix.game.AlveNixManager
import com.tt.ug.alvenix.game.LocalPushManager
import com.tt.ug.alvenix.game.PendantManager
import com.tt.ug.alvenix.game.RitMapManager
import com.tt.ug.alvenix.game.ScreenAdQuota
import com.tt.ug.alvenix.game.AdPreloadManager
import com.tt.ug.alvenix.game.ConfigStore
import com.tt.ug.alvenix.game.ShortPlayRedPacketPresenter
import com.tt.ug.alvenix.game.ShortPlayTimerPendantView
import com.tt.ug.alvenix.game.ShortPlayTimerTaskModel
import com.tt.ug.alvenix.game.GamePendants
import com.tt.ug.le.game.AlveNixConfigManager
import com.tt.ug.le.game.NewUserManager
import com.tt.ug.alvenix.game.ResponseCallback
import com.tt.ug.alvenix.game.AlipayAuthListener
import com.tt.ug.alvenix.game.WxTokenCache
import com.tt.ug.alvenix.game.WebViewPreloader
import com.tt.ug.alvenix.game.AccountRefreshNotifier
import com.tt.ug.alvenix.game.RedDotManager
import app.task.TaskEntranceFactory

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import org.json.JSONException
import org.json.JSONObject

@Keep
class AlveNixServiceImpl : ILuckyCatService {

    /**
     * 游戏中心初始化
     */
    override fun init(application: Application, alveNixConfig: LuckyCatConfig) {
        // Later AlveNixManager calls in this class go through the same getInstance() singleton
        // that this call initializes.
        AlveNixManager.getInstance().init(application, alveNixConfig)
    }

    /**
     * 获取红点数据
     */
    override fun getRedDotData(): JSONObject? {
        // Whatever RedDotManager returns is passed back as is, including null.
        return RedDotManager.getInstance().getRedDotData()
    }

    /**
     * 启动红点
     */
    override fun startRedDot() {
        RedDotManager.getInstance().startRedDot()
    }

    /**
     * 打开Schema
     */
    override fun openSchema(context: Context, schema: String): Boolean {
        return AlveNixManager.getInstance().openSchema(context, schema)
    }

    /**
     * 获取版本名称
     */
    override fun getVersionName(): String {
        return AlveNixManager.versionName
    }

    /**
     * 获取短版本名称
     */
    override fun getVersionNameShort(): String {
        return AlveNixManager.shortVersionName
    }

    /**
     * 获取版本号
     */
    override fun getVersionCode(): Int {
        return AlveNixManager.versionCode
    }

    /**
     * 领取奖励
     */
    override fun goReward(context: Context, model: SchemaModel, callback: IGoRewardCallback) {
        AlveNixManager.getInstance().goReward(context, model, callback)
    }

    /**
     * 查询钱包信息
     */
    override fun queryCurrentReward(callback: IGetRewardOneTimeCallback) {
        // IWalletService is looked up again on each call rather than cached here, so queries go to
        // whichever wallet service ServiceManager holds at that moment.
        ServiceManager.getInstance().getService(IWalletService::class.java).queryWallet(callback)
    }

    /**
     * 注册钱包信息变更监听
     */
    override fun registerRewardQueryListener(callback: IRewardChangeListener) {
        // Wallet change listeners live in the wallet service, while the task reward listeners
        // registered below live in AlveNixManager.
        ServiceManager.getInstance().getService(IWalletService::class.java).registerWalletChangeListener(callback)
    }

    /**
     * 反注册钱包信息变更监听
     */
    override fun unregisterRewardQueryListener(callback: IRewardChangeListener) {
        ServiceManager.getInstance().getService(IWalletService::class.java).unregisterWalletChangeListener(callback)
    }

    /**
     * 注册任务奖励变更监听
     */
    override fun registerTaskRewardListener(listener: ITaskRewardListener) {
        AlveNixManager.getInstance().addTaskRewardListener(listener)
    }

    /**
     * 反注册任务奖励变更监听
     */
    override fun unregisterTaskRewardListener(listener: ITaskRewardListener) {
        AlveNixManager.getInstance().removeTaskRewardListener(listener)
    }

    /**
     * 账号变更
     */
    override fun onAccountRefresh(isLogin: Boolean) {
        AlveNixManager.getInstance().onAccountRefresh(isLogin)
        // AlveNixManager is told about the account change before the other account listeners.
        AccountRefreshNotifier.onAccountRefresh(isLogin)
    }

    /**
     * 处理配置数据
     */
    @Throws(JSONException::class)
    override fun onSettingData(data: JSONObject) {
        // org.json optBoolean gives false when "is_block" is missing or not a boolean. So {}
        // refreshes the rit map and only {"is_block": true} clears it.
        val isBlock = data.optBoolean("is_block")
        // ConfigStore always receives the full settings first, whether or not the data is blocked.
        ConfigStore.applySettings(data)
        if (isBlock != true) {
            RitMapManager.updateRitMap(data)
        } else {
            RitMapManager.clearRitMap()
        }
        // The screen ad quota and the delayed preload run in both branches, after the rit map has
        // been updated or cleared.
        ScreenAdQuota.updateConfig(data)
        // The same settings object is passed on together with a 500 ms delay argument.
        AdPreloadManager.preloadAfterDelay(data, 500L)
    }

    /**
     * 注册cpm监听回调
     */
    override fun registerCpmListener(callback: ICpmCallback) {
        AlveNixManager.getInstance().registerCpmListener(callback)
    }

    /**
     * 反注册cpm监听回调
     */
    override fun unregisterCpmListener() {
        AlveNixManager.getInstance().unregisterCpmListener()
    }

    /**
     * 公共接口请求
     */
    override fun requestCommon(type: String, data: JSONObject, callback: IRequestCommonCallback) {
        // The type string and payload reach CommonManager unchanged; its answer comes back only
        // through the callback.
        CommonManager.requestCommon(type, data, callback)
    }

    /**
     * 设置是否新用户
     */
    override fun setIsNewUser(isNewUser: Boolean) {
        NewUserManager.getInstance().setIsNewUser(isNewUser)
    }

    /**
     * 描述：注册公共接口回调
     */
    override fun registerCommonListener(callback: ICommonListenerCallback) {
        CommonManager.registerCommonListener(callback)
    }

    /**
     * 描述：取消注册公共接口回调
     */
    override fun unregisterCommonListener() {
        CommonManager.unregisterCommonListener()
    }

    override fun preloadWebview() {
        WebViewPreloader.preload()
    }

    override fun queryNoticeInfo(callback: IGetNoticeInfoCallback) {
        AlveNixManager.getInstance().queryNoticeInfo(callback)
    }

    override fun createPendantView(context: Context, page: String): IFloatPendantView {
        // Creates the untyped float pendant for a page name; the typed overload further down uses
        // PendantConfig instead.
        return PendantManager.createFloatView(context, page)
    }

    override fun startPendantView(tag: String) {
        PendantManager.start(tag)
    }

    override fun stopPendantView(tag: String) {
        PendantManager.stop(tag)
    }

    override fun getVideoNotifyDuration(): Int {
        // Returns PendantManager's current count as it stands, with no conversion.
        return PendantManager.getCurrentCount()
    }

    override fun getArticleNotifyDuration(): Int {
        // Returns PendantManager's remaining count, again with no conversion.
        return PendantManager.getRemainingCount()
    }

    override fun isPendantTaskDone(): Boolean {
        return PendantManager.isFinished()
    }

    // 新的挂件带类型的创建方法
    override fun <T : IPendantView?> createPendantView(config: PendantConfig, callback: IPendantViewCreatedCallback<T>) {
        // The context is read once up front; the signin, meal, treasure box and app branches use
        // it, and the timer branch ignores it.
        val context = config.context
        // 获取回调实例的范型记录，通过表面泛型反推泛型实参
        val result: Type? = kotlin.runCatching {
            (callback.javaClass.genericInterfaces[0] as? ParameterizedType)?.actualTypeArguments?.let { it[0] }
        }.onFailure {
            Logger.e(TAG, "AlveNixServiceImpl: createPendantView parse parameterized type failed, errMsg = ${it.message}")
        }.getOrNull()
        // Reading uses the first entry of genericInterfaces on the callback's runtime class. An
        // object declared as IPendantViewCreatedCallback<ISigninPendantView> gives
        // ISigninPendantView. A class with no interfaces throws inside runCatching, which yields
        // null. A raw type or a type variable either yields null or a Type that matches none of
        // the branches.
        Logger.d(TAG, "AlveNixServiceImpl: createPendantView parse type, $result")
        // The callback gets -1 when the pendant type cannot be read from the callback or matches
        // none of the supported pendant types.
        if (result == null) {
            callback.onFailed(-1, null)
            return
        }
        val type = result!!
        // Types are compared by equality with the exact interface classes, so a subinterface or an
        // implementation class reaches the final else branch.
        if (type == ITimerPendantView::class.java) {
            // 创建计时红包挂件
            ShortPlayRedPacketPresenter.getShortPlayTimerTaskInfo(TimerPendantCallback(callback as IPendantViewCreatedCallback<ITimerPendantView?>, type))
        } else if (type == ISigninPendantView::class.java) {
            // 创建签到挂件
            GamePendants.createSigninPendant(context, callback as IPendantViewCreatedCallback<ISigninPendantView>)
        } else if (type == IWalletPendantView::class.java) {
            // 创建钱包类型挂件
            ServiceManager.getInstance().getService(IWalletService::class.java)?.createWalletPendant(callback as IPendantViewCreatedCallback<IWalletPendantView>)
        } else if (type == IMealPendantView::class.java) {
            // 创建Meal挂件
            GamePendants.createMealPendant(context, callback as IPendantViewCreatedCallback<IMealPendantView>)
        } else if (type == ITreasureBoxPendantView::class.java) {
            // 创建宝箱挂件
            GamePendants.createTreasureBoxPendant(context, callback as IPendantViewCreatedCallback<ITreasureBoxPendantView>)
        } else if (type == IAppPendantView::class.java) {
            // 创建任务挂件
            if (config is AppPendantConfig) {
                // Only AppPendantConfig carries the taskKey that selects the app pendant; any
                // other config falls through to -3.
                GamePendants.createAppPendant(context, config.taskKey, callback as IPendantViewCreatedCallback<IAppPendantView>)
            } else {
                callback.onFailed(-3, "必须传入AppPendantConfig")
            }
        } else {
            // This branch and the null-type case above both use -1; only this one puts the type in
            // the message.
            callback.onFailed(-1, "unsupported pendant type: $type")
        }
    }

    /**
     * Failure codes sent to the callback: -100 when no context is available, -3 when building
     * the pendant throws, and -2 when the timer task request fails, with the original
     * code and message kept in the text.
     */
    internal class TimerPendantCallback(private val callback: IPendantViewCreatedCallback<ITimerPendantView?>, private val type: Type) : ResponseCallback<ShortPlayTimerTaskModel> {
        /**
         * Runs when the timer task model arrives. It builds the pendant from that model and hands
         * it to the caller's callback.
         */
        override fun onSuccess(result: ShortPlayTimerTaskModel) {
            // The pendant is built on the context held by AlveNixConfigManager, not on the
            // caller's context. The same context later starts the red packet activity.
            val ctx = AlveNixConfigManager.getInstance().context
            if (null == ctx) {
                callback.onFailed(-100, "Get context failed.")
                return
            }
            // Only building the pendant runs inside runCatching; callback.onSuccess is called
            // after it has been built.
            val pendant = kotlin.runCatching {
                val pendant = ShortPlayTimerPendantView(ctx)
                pendant.setModel(result)
                // The listener ignores t, errCode and errMsg; any call starts
                // TimerRedPacketActivity with the model captured from this response.
                pendant.setTimerCompletionCallback(object : AlipayAuthListener<Any?> {
                    override fun onResult(t: Any?, errCode: Int, errMsg: String?) {
                        Logger.d(TAG, "timer task done, should show red packet.")
                        TimerRedPacketActivity.start(ctx, result)
                    }
                })
                // runCatching returns the built view, so a non-null pendant always means
                // construction succeeded.
                pendant
            }.onFailure { error ->
                Logger.d(TAG, "cast class failed, msg = ${error.message}")
                callback.onFailed(-3, "cast class failed.")
            }.getOrNull() ?: return
            // Called outside runCatching, so an exception thrown by the caller's onSuccess
            // propagates instead of being turned into a -3 failure.
            callback.onSuccess(pendant)
            return
        }

        override fun onError(code: Int, error: String) {
            // The presenter's own code and message appear only in the log and in the message text;
            // the caller always gets -2.
            Logger.d(TAG, "create pendant view failed, type = $type, errCode = $code, errMsg = $error")
            callback.onFailed(-2, "errCode = $code, errMsg = $error")
        }
    }

    override fun openSchema(context: Context, model: SchemaModel): Boolean {
        // Unlike the String overload, this one goes to openSchemaModel with a parsed SchemaModel.
        return AlveNixManager.getInstance().openSchemaModel(context, model)
    }

    override fun getOneTimeTaskStatus(taskKey: String, callback: IOneTimeTaskCallback) {
        CustomTaskManager.getOneTimeTaskStatus(taskKey, callback)
    }

    override fun getMultiTimeTaskProgress(taskKey: String, callback: IMultiTimeTaskCallback) {
        CustomTaskManager.getMultiTimeTaskProgress(taskKey, callback)
    }

    override fun getTaskTabFragment(): ITaskTabFragment {
        return AlveNixManager.getInstance().createTaskTabFragment()
    }

    override fun getTaskEntrance(activity: Activity, taskKey: String): ITaskEntrance {
        // Entrances come from TaskEntranceFactory, not from AlveNixManager like the task tab
        // fragment.
        return TaskEntranceFactory.createEntrance(activity, taskKey)
    }

    override fun handleWXIntent(context: Context, intent: Intent, handler: IWXAPIEventHandler) {
        // wxApi is nullable; when it is null the intent is dropped and the handler is never
        // called.
        WXAuth.getOrCreate(context).wxApi?.handleIntent(intent, handler)
    }

    override fun transmitWxTokenToSDK(accessToken: String?, refreshToken: String?, openId: String?) {
        // Uses the SDK-wide context from InnerManager rather than a caller's context, so it needs
        // no Context argument. The nullable token values are passed through as given.
        val ctx = InnerManager.getContext()
        WXAuth.getOrCreate(ctx).transmitToken(accessToken, refreshToken, openId)
    }

    override fun transmitWxRespToSDK(resp: BaseResp?) {
        val ctx = InnerManager.getContext()
        // A null resp is forwarded unchanged to WXAuth's handleWxResponse.
        WXAuth.getOrCreate(ctx).handleWxResponse(resp)
    }

    override fun tryShowPush(activity: Activity, callback: AbsPushCallback?) {
        LocalPushManager.show(activity, callback)
    }

    override fun clearWXTokenCache() {
        Logger.d(TAG, "AlveNixServiceImpl clearWXTokenCache")
        val ctx = InnerManager.getContext()
        // Clears the WxTokenCache obtained for InnerManager's context.
        WxTokenCache.getInstance(ctx).clear()
    }

    override fun tryShowRedPacket(context: Context, callback: IRedCallback?) {
        RedManager.tryShowRedPacket(context, callback)
    }

    override fun checkTaskReward(taskKey: String, callback: ICheckRewardCallback) {
        AlveNixManager.getInstance().checkTaskReward(taskKey, callback)
    }

    override fun updateOneTimeTaskDoneByExtra(taskKey: String, showToast: Boolean, taskExtra: TaskExtra, callback: IUpdateOneTimeTaskCallback) {
        // Same as updateOneTimeTaskDone below with step fixed at 1.
        CustomTaskManager.updateOneTimeTaskDone(taskKey, showToast, callback, 1, taskExtra)
    }

    override fun updateTaskProgress(taskKey: String, showToast: Boolean, progressValue: Int, callback: IUpdateMultiTimeTaskCallback) {
        // The only multi-time update without a TaskExtra; the other two overloads pass one.
        CustomTaskManager.updateMultiTimeTask(taskKey, showToast, progressValue, callback)
    }

    override fun updateTaskProgressByExtra(taskKey: String, showToast: Boolean, progressValue: Int, taskExtra: TaskExtra, callback: IUpdateMultiTimeTaskCallback) {
        // Same call as updateMultiTimeTask below, with the parameters in a different order.
        CustomTaskManager.updateMultiTimeTask(taskKey, showToast, progressValue, callback, taskExtra)
    }

    override fun updateMultiTimeTask(taskKey: String, showToast: Boolean, progressValue: Int, callback: IUpdateMultiTimeTaskCallback, taskExtra: TaskExtra) {
        CustomTaskManager.updateMultiTimeTask(taskKey, showToast, progressValue, callback, taskExtra)
    }

    override fun updateOneTimeTaskDone(taskKey: String, showToast: Boolean, callback: IUpdateOneTimeTaskCallback, step: Int, taskExtra: TaskExtra) {
        // Unlike the ByExtra variant, the step comes from the caller here.
        CustomTaskManager.updateOneTimeTaskDone(taskKey, showToast, callback, step, taskExtra)
    }

    companion object {
        /**
         * The nested TimerPendantCallback uses this private tag too, since Kotlin lets a nested
         * class read its outer class's companion members.
         */
        private const val TAG = "AlveNixServiceImpl"
    }
}
