package com.tt.ug.alvenix.game;

import com.tt.ug.le.game.BridgeHandler;
import com.tt.ug.le.game.AlveNixConfigManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.bytedance.ug.sdk.luckycat.api.callback.ICheckRewardCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.ICpmCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetNoticeInfoCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardOneTimeCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetUserInfoCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IRequestNetworkCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardChangeListener;
import com.bytedance.ug.sdk.luckycat.api.callback.ISdkInitCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.ITaskRewardListener;
import com.bytedance.ug.sdk.luckycat.api.callback.ITimerTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.config.LuckyCatConfig;
import com.bytedance.ug.sdk.luckycat.api.config.WXAuthConfig;
import com.bytedance.ug.sdk.luckycat.api.model.CheckRewardResult;
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel;
import com.bytedance.ug.sdk.luckycat.api.model.TaskReward;
import com.bytedance.ug.sdk.luckycat.api.model.ToastContent;
import com.bytedance.ug.sdk.luckycat.api.redpacket.RedManager;
import com.bytedance.ug.sdk.luckycat.api.reward_video.RewardVideoManager;
import com.bytedance.ug.sdk.luckycat.api.service.IWalletService;
import com.bytedance.ug.sdk.luckycat.api.task.ITimerTask;
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager;
import com.bytedance.ug.sdk.luckycat.api.view.IExposeView;
import com.bytedance.ug.sdk.luckycat.api.view.ITaskTabFragment;
import com.bytedance.ug.sdk.luckycat.api.view.IViewExposedListener;
import com.bytedance.ug.sdk.luckycat.impl.wxauth.WXAuth;
import com.bytedance.ug.sdk.luckycat.utils.ActivityStackUtils;
import com.bytedance.ug.sdk.luckycat.utils.CrashHandler;
import com.bytedance.ug.sdk.luckycat.utils.Logger;
import com.bytedance.ug.sdk.luckycat.utils.SharePrefHelper;
import com.bytedance.ug.sdk.luckycat.utils.UriUtils;
import com.bytedance.ug.sdk.luckycat.utils.UrlUtils;

import app.callback2.TokenUpdateListener;
import callback.WXTokenCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public class AlveNixManager {

    public static String versionName = "1.1.8.2";
    public static String shortVersionName = "1.1.8";
    public static int versionCode = 1182;

    private static final String logTag = "alvenix";

    private Application application;
    private Context context;

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and JVM
     * class initialization makes that creation happen once without explicit locking.
     */
    static class InstanceHolder {
        private static AlveNixManager instance = new AlveNixManager();
    }

    public static AlveNixManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Set once every other init step has run, just before the device-id step (updateConfig), whose
     * ready sequence needs it. isInitialized and isReady both report this flag.
     */
    private volatile boolean initialized = false;

    private ISdkInitCallback initCallback;

    /**
     * Single slot, so registering replaces any previous listener; notifyCpmGet and notifyCpmError
     * drop events while it is null.
     */
    private ICpmCallback cpmCallback;

    private IRewardChangeListener rewardChangeListener;

    /**
     * Latches true on the first non-empty device id seen after init, so the ready sequence in
     * onDeviceIdUpdate runs at most once per process.
     */
    private volatile boolean deviceIdUpdated = false;

    /**
     * Plain ArrayList with no null or duplicate check, so a listener added twice is notified twice
     * and must be removed twice; notifyTaskReward iterates it directly, so listeners must not add
     * or remove from inside onTaskReward, where the iterator would throw
     * ConcurrentModificationException.
     */
    private List<ITaskRewardListener> taskRewardListeners = new ArrayList<>();

    private AlveNixManager() {
    }

    /**
     * Hands the application to LifeCycleManager, whose getTopActivity is what the pop-up, reminder
     * and local push code uses to find a host activity.
     */
    public void initActivityTracker(Application app) {
        LifeCycleManager.getInstance().init(app);
    }

    /**
     * 注册cpm回调
     */
    public void registerCpmListener(ICpmCallback listener) {
        Logger.d(logTag, "registerCpmListener");
        cpmCallback = listener;
    }

    public void unregisterCpmListener() {
        Logger.d(logTag, "unregisterCpmListener");
        cpmCallback = null;
    }

    /**
     * SDK初始化方法
     */
    public void init(Application app, LuckyCatConfig alveNixSdkConfig) {
        // The application context is set first because ConfigStore, ActivityStackUtils and the
        // shutdown receiver registration below all take it.
        application = app;
        context = application.getApplicationContext();
        ConfigStore.setAppContext(context);
        ActivityStackUtils.init(context);
        if (context != null) {
            context.registerReceiver(new ShutdownReceiver(), new IntentFilter(Intent.ACTION_SHUTDOWN));
        }
        // The config manager must be initialized before the later steps that read it, such as
        // ReportManager, the page cache provider and configureWXAuth.
        AlveNixConfigManager.getInstance().init(application, alveNixSdkConfig);
        BridgeHandler.INSTANCE.initialize();

        // Services are keyed by interface class; AuthService gets a default AuthHandler plus a
        // second implementation registered under the name "test".
        ServiceManager.getInstance().registerService(IWalletService.class, new WalletServiceImpl());
        ServiceManager.getInstance().registerService(WithdrawService.class, new RealWithdrawService());
        ServiceManager.getInstance().registerService(IWalletService.class, new WalletServiceImpl());

        ServiceManager.getInstance().registerService(AuthService.class, new AuthHandler());

        ServiceManager.getInstance().registerService(AuthService.class, "test", new AuthServiceProxy());

        CrashHandler.INSTANCE.init();

        ResourceManager.getInstance().init(app);
        WebViewPoolManager.INSTANCE.initPool(app);
        TaskTracker.INSTANCE.init();

        PendantManager.init(app);

        ReportManager.INSTANCE.init(AlveNixConfigManager.getInstance().getTaskTabUrlWithCommonParams());

        // Only page type 2 is listed for caching, and the provider below builds a page for that
        // type only; any other type yields null.
        ArrayList<Integer> needCachePageTypes = new ArrayList<>();
        needCachePageTypes.add(2);
        PageCacheManager.INSTANCE.init(new PageCacheConfig(needCachePageTypes, 1, new PageCacheProvider() {
            @Override
            public AlvenixBrowserPage provideBrowserPage(int page) {
                Logger.d(logTag, "provide page cache, pageType = " + page);
                AlvenixBrowserPage provider = null;
                switch (page) {
                    case 2:
                        provider = new AlvenixBrowserPage(AlveNixConfigManager.getInstance().getTaskTabUrlWithCommonParams());
                        break;
                }
                return provider;
            }
        }));

        WebViewPreloader.INSTANCE.preload();

        // getInstance returns this same object, so this call is the same as
        // initActivityTracker(app).
        AlveNixManager.getInstance().initActivityTracker(app);

        // alveNixSdkConfig must be non-null here, since its push callback is read without a check.
        registerPushCallback(alveNixSdkConfig);

        RedManager.INSTANCE.init();

        configureWXAuth();

        // Set after the other steps, so isInitialized stays false while any of them is still running or
        // has thrown; the device-id step comes after it, since onDeviceIdUpdate does nothing before it.
        initialized = true;
        updateConfig();
    }

    /**
     * Does nothing when there is no WXAuth config. With one, it sets the app id and registers; a
     * developer token provider, if present, is wrapped so WXAuth pulls tokens from it, and the
     * developer token listener is attached only when a provider exists as well.
     */
    private void configureWXAuth() {
        WXAuthConfig wxAuthConfig = AlveNixConfigManager.getInstance().getWxAuthConfig();
        if (wxAuthConfig != null) {
            final WXAuthConfig.ITokenProvider provider = wxAuthConfig.getDeveloperTokenProvider();
            final WXAuthConfig.ITokenListener developerTokenListener = wxAuthConfig.getDeveloperTokenListener();
            WXAuth wxAuth = WXAuth.getOrCreate(AlveNixConfigManager.getInstance().getContext());
            wxAuth.setAppId(wxAuthConfig.getAppId());
            if (provider != null) {
                wxAuth.wrapTokenCallback(new WXTokenCallback() {
                    @Override
                    public String provideAccessToken() {
                        return provider.provideAccessToken();
                    }

                    @Override
                    public String provideOpenId() {
                        return provider.provideOpenId();
                    }

                    @Override
                    public String provideRefreshToken() {
                        return provider.provideRefreshToken();
                    }
                });
                if (developerTokenListener != null) {
                    wxAuth.setTokenListener(new TokenUpdateListener() {
                        @Override
                        public void onTokenUpdate(String accessToken, String refreshToken, String openId) {
                            // Arguments are forwarded in the order access token, open id, refresh
                            // token, which differs from the order they arrive in.
                            developerTokenListener.onTokenUpdate(accessToken, openId, refreshToken);
                        }
                    });
                }
            }
            Logger.i(logTag, "RewardManager: setAppId = " + wxAuthConfig.getAppId());
            wxAuth.registerToWx();
        }

    }

    public boolean isAlveNixUrl(String url) {
        return UriUtils.isAlveNixUrl(url);
    }

    /**
     * synchronized so the direct call from updateConfig and a ConfigUpdateManager callback cannot
     * both pass the deviceIdUpdated check. Calls before init finishes, after readiness has
     * completed, or with an empty id return early; an empty id leaves the latch unset, so a later
     * update with a real id can still complete readiness.
     */
    public synchronized void onDeviceIdUpdate(String deviceId) {
        Logger.d("PL", "onDeviceIdUpdate");
        if (!initialized) {
            return;
        }
        Logger.d("PL", "onDeviceIdUpdate : has init");
        if (deviceIdUpdated) {
            return;
        }
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        // Latched before the work below, so a re-entrant call from any of these steps on the same
        // thread returns at the check above.
        deviceIdUpdated = true;

        AlveNixSettings.getInstance().init();
        LifeCycleManager.getInstance().onSdkReady(application);


        // Cleared after use so onSuccess fires at most once and the reference is released.
        if (initCallback != null) {
            initCallback.onSuccess();
            initCallback = null;
        }

        // Code 0 is reported here once ready; updateConfig reports code 1 earlier, when the
        // device-id step begins.
        AlveNixInitEvents.reportInitEvent(0);

        AlveNixEventSender.send();

    }

    /**
     * 处理intent://形式的任务schema，按host分发
     */
    private void handleIntentUrl(final Context context, final String schema, final IGoRewardCallback callback) {
        Uri uri = Uri.parse(schema);
        String taskKey = uri.getQueryParameter("task_key");
        // A switch on a null String throws NullPointerException, so the schema must have a host;
        // unknown hosts do nothing and leave the callback uncalled.
        switch (uri.getHost()) {
            case "start_reward_video":
                String ritId = uri.getQueryParameter("rit_id");
                RewardVideoManager.INSTANCE.startRewardVideo(context, taskKey, ritId, callback);
                break;
            case "crosszone_zlink":
                String taskUrl = uri.getQueryParameter("task_url");
                boolean isFinish = uri.getBooleanQueryParameter("completed", false);
                CrossZoneLinkTask.INSTANCE.goReward(context, taskKey, taskUrl, isFinish, callback);
                break;
            // Only the sign_in and treasure keys are handled here; any other or missing key leaves
            // the callback uncalled.
            case "get_reward":
                //签到
                if (taskKey != null && !taskKey.isEmpty()) {
                    if (taskKey.equals("sign_in")) {
                        SigninHelper.INSTANCE.goReward(context, callback);
                    } else if (taskKey.equals("treasure")) {
                        TreasureTask.INSTANCE.goReward(context, schema, callback);
                    }
                }
                break;
            default:
                break;
        }
        // Tracked for every non-empty task key, even when no branch above handled the host.
        if (!TextUtils.isEmpty(taskKey)) {
            EventTracker.trackEvent("do_task_api", new Pair<>("task_name", taskKey));
        }
    }

    /**
     * 注册推送回调
     */
    private void registerPushCallback(LuckyCatConfig config) {
        LocalPushManager.INSTANCE.runWhenInitialized(config.getPushCallback());
    }

    /**
     * With a device id already in the config, readiness completes synchronously inside init;
     * otherwise a listener waits for ConfigUpdateManager. That listener is never removed here, but
     * onDeviceIdUpdate ignores every call after the first success.
     */
    private void updateConfig() {
        AlveNixInitEvents.reportInitEvent(1);
        //更新历史统计数据
        upgradeHistoryData();
        final String deviceId = AlveNixConfigManager.getInstance().getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            //监听ConfigUpdate的变化
            Logger.d(logTag, "onConfigUpdate from ConfigUpdateManager");
            ConfigUpdateManager.getInstance().addListener(new ConfigUpdateManager.ConfigUpdateListener() {
                @Override
                public void onConfigUpdate(String deviceId) {
                    onDeviceIdUpdate(deviceId);
                }
            });
        } else {
            Logger.d(logTag, "onConfigUpdate from self");
            onDeviceIdUpdate(deviceId);
        }
    }

    /**
     * 历史数据迭代
     */
    private void upgradeHistoryData() {
        // Guarded by a persisted flag so the migration runs once per install; the flag is written
        // only after upgrade returns, so if upgrade throws the flag stays unset and the migration
        // is retried on the next init.
        boolean hasUpgrade = SharePrefHelper.getInstance().getPref("key_had_upgrade_history_data", false);
        if (hasUpgrade) {
            return;
        }
        HistoryUpgrader.getInstance().upgrade();
        SharePrefHelper.getInstance().setPref("key_had_upgrade_history_data", true);
    }

    /**
     * 初始化回调
     */
    public void setInitCallback(ISdkInitCallback callback) {
        // Must be set before the device id arrives; if readiness has already completed, the
        // callback is stored but nothing in this class invokes it.
        initCallback = callback;
    }

    /**
     * 网络请求服务
     */
    public void requestNetwork(String url, final IRequestNetworkCallback callback) {
        // The callback is invoked by the task object, not by this method.
        TaskExecutor.execute(new RequestNetworkTask(url, callback));
    }

    public void requestNetworkWithFlag(String url, final IRequestNetworkCallback callback, boolean isGet) {
        TaskExecutor.execute(new RequestNetworkTask(url, callback, isGet));
    }

    public void postNetwork(String url, JSONObject params, final IRequestNetworkCallback callback) {
        TaskExecutor.execute(new PostNetworkTask(url, params, callback));
    }

    public void postNetworkWithFlag(String url, JSONObject params, final IRequestNetworkCallback callback, boolean isNeedCommonParams) {
        TaskExecutor.execute(new PostNetworkTask(url, params, callback, isNeedCommonParams));
    }

    /**
     * 添加奖励监听器
     */
    public void addTaskRewardListener(ITaskRewardListener taskRewardListener) {
        taskRewardListeners.add(taskRewardListener);
    }

    /**
     * 移除奖励监听器
     */
    public void removeTaskRewardListener(ITaskRewardListener taskRewardListener) {
        taskRewardListeners.remove(taskRewardListener);
    }

    public void clearTaskCache() {
        LifeCycleManager.getInstance().clearCache();
    }

    public void requestData(String url, IRequestNetworkCallback callback) {
        TaskExecutor.execute(new RequestDataTask(url, callback));
    }

    public ITaskTabFragment createTaskTabFragment() {
        return new TaskTabFragment();
    }

    public void queryCurrentReward(IGetRewardOneTimeCallback callback) {
        Logger.d(logTag, "queryCurrentReward");
        TaskExecutor.execute(new QueryRewardTask(callback));
    }

    public void queryNoticeInfo(IGetNoticeInfoCallback callback) {
        Logger.d(logTag, "queryNoticeInfo");
        TaskExecutor.execute(new NoticeInfoTask(callback));
    }

    /**
     * Listeners are called in the order they were added, on the caller's thread.
     */
    public void notifyTaskReward(TaskReward taskReward) {
        for (ITaskRewardListener taskRewardListener : taskRewardListeners) {
            taskRewardListener.onTaskReward(taskReward);
        }
    }

    public boolean isRewardEnabled() {
        return AlveNixConfigManager.getInstance().isBoe();
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Reports the same flag as isInitialized, which turns true when init's own steps finish,
     * possibly before onDeviceIdUpdate has run the ready sequence.
     */
    public boolean isReady() {
        return initialized;
    }

    public void notifyCpmGet(int errCode, JSONObject jsonObject) {
        if (cpmCallback != null) {
            cpmCallback.onCpmGet(errCode, jsonObject);
        }
    }

    public void notifyCpmError(int errCode, String e) {
        if (cpmCallback != null) {
            cpmCallback.onError(errCode, e);
        }
    }

    public ITimerTask createTimerTask(ITimerTaskCallback callback) {
        return new TimerTaskImpl(callback);
    }

    public boolean openSchema(Context context, String cpmCode) {
        return CpmCodeParser.openSchema(context, cpmCode);
    }

    /**
     * Builds a schema string from the model using the page base URL and task tab URL, then
     * delegates to openSchema, which passes it to CpmCodeParser; a null model returns false
     * without opening anything.
     */
    public boolean openSchemaModel(Context context, SchemaModel schemaModel) {
        if (schemaModel != null) {
            String schema = UrlUtils.toSchema(schemaModel, AlveNixConfigManager.getInstance().getPageBaseUrl(), AlveNixConfigManager.getInstance().getTaskTabUrl());
            return openSchema(context, schema);
        }

        return false;
    }

    /**
     * 根据taskKey检查任务奖励
     */
    public void checkTaskReward(final String taskKey, final ICheckRewardCallback callback) {
        Logger.d("PL", "checkTaskReward taskKey: " + taskKey);
        // taskKey must be non-null, since a String switch on null throws. Exact keys meal,
        // treasure and sign_in go to their handlers; other keys are matched by substring,
        // custom_task_excitation first and then crosszone_zlink, and anything else fails with code
        // -1.
        switch (taskKey) {
            case "meal":
                MealTask.INSTANCE.checkReward(taskKey, callback);
                break;
            case "treasure":
                TreasureTask.INSTANCE.checkReward(taskKey, callback);
                break;
            case "sign_in":
                SigninHelper.INSTANCE.checkReward(new Function2<Boolean, String, Unit>() {
                    @Override
                    public Unit invoke(Boolean canGetReward, String extra) {
                        String rewardSchema = "intent://get_reward?task_key=sign_in" + extra;
                        // Status is 0 when the reward can be taken and 1 when it cannot.
                        callback.onSuccess(new CheckRewardResult(taskKey, !canGetReward ? 1 : 0, rewardSchema, null));
                        return Unit.INSTANCE;
                    }
                });
                break;
            default:
                if (taskKey.contains("custom_task_excitation")) {
                    RewardVideoManager.INSTANCE.checkRewardVideo(taskKey, callback);
                    break;
                }
                if (taskKey.contains("crosszone_zlink")) {
                    CrossZoneLinkTask.INSTANCE.checkReward(taskKey, callback);
                    break;
                }
                Logger.e("PL", "checkTaskReward taskKey cannot meet the requirement, please retry");
                callback.onFail(-1, "inva taskKey cannot meet the requirement, please retry");
                break;
        }
    }

    /**
     * 去完成任务：网页或LuckyCat链接直接打开，intent链接按host处理
     */
    public void goReward(Context context, SchemaModel schemaModel, IGoRewardCallback callback) {
        if (schemaModel != null) {
            String schema = UrlUtils.toSchema(schemaModel, AlveNixConfigManager.getInstance().getPageBaseUrl(), AlveNixConfigManager.getInstance().getTaskTabUrl());
            // AlveNix and http schemas open as pages, and intent schemas go to handleIntentUrl;
            // any other schema, like a null model, is ignored without calling the callback.
            if (!UriUtils.isAlveNixUrl(schema) && !UriUtils.isHttpUrl(schema)) {
                if (UriUtils.isIntentUrl(schema)) {
                    handleIntentUrl(context, schema, callback);
                }
            } else {
                openRewardUrl(context, schema, callback);
            }
        }
    }

    /**
     * The callback succeeds only when the opened view reports exposure, with a null first
     * argument; the schema is tracked immediately, whether or not exposure ever happens.
     */
    private void openRewardUrl(Context context, String schema, final IGoRewardCallback callback) {
        CpmCodeParser.openSchemaWithListener(context, schema, new IViewExposedListener() {
            @Override
            public void onExpose(IExposeView view) {
                callback.onSuccess(null, view);
            }
        });
        EventTracker.trackEvent("do_task_api", new Pair<>("schema", schema));
    }

    public void onAccountRefresh(boolean isLogin) {
        // isLogin is not forwarded; the JS event carries only its name.
        if (AlveNixConfigManager.getInstance().isJsEventEnabled()) {
            JsEventDispatcher.getInstance().sendEvent("onAccountRefresh");
        }
    }

    public void getReward(String taskKey, JSONObject params, IGetRewardCallback callback) {
        TaskExecutor.execute(new GetRewardTask(taskKey, params, callback));
    }

    /**
     * 领取奖励，showToast为true时展示结果提示
     */
    public void getRewardWithToast(String taskKey, JSONObject params, final boolean showToast, boolean isNeedCommonParams, Map<String, String> headers, final IGetRewardCallback callback) {
        // Wraps the caller's callback so a requested toast is shown before the caller is notified:
        // the raw error message on failure, or the toast parsed from the response on success,
        // skipped when parsing yields null. Both paths then pass the result on unchanged.
        IGetRewardCallback toastCallback = new IGetRewardCallback() {
            @Override
            public void onFailed(int errCode, String errMsg) {
                if (showToast) {
                    Application app = AlveNixConfigManager.getInstance().getApplication();
                    AlveNixConfigManager.getInstance().showToast(app, errMsg);
                }
                callback.onFailed(errCode, errMsg);
            }

            @Override
            public void onSuccess(JSONObject data) {
                if (showToast) {
                    ToastContent toastContent = CpmCodeParser.parseToastContent(data);
                    Application app = AlveNixConfigManager.getInstance().getApplication();
                    if (toastContent != null) {
                        AlveNixConfigManager.getInstance().showAlveNixToast(app, toastContent);
                    }
                }
                callback.onSuccess(data);
            }
        };
        TaskExecutor.execute(new RewardRequestTask(taskKey, params, isNeedCommonParams, headers, toastCallback));
    }

    public void getUserInfo(IGetUserInfoCallback callback) {
        TaskExecutor.execute(new UserInfoTask(callback));
    }

    /**
     * Reads one JSON push config and schedules a LocalPushTask after the configured delay; the
     * task itself checks the time window, show count and top activity when it runs. A disabled
     * flag, empty config, bad JSON or missing package info all end without scheduling.
     */
    private void scheduleLocalPush() {
        if (!ConfigStore.INSTANCE.getLocalPushEnabled()) {
            return;
        }
        String configString = ConfigStore.INSTANCE.getLocalPushConfig();
        if (TextUtils.isEmpty(configString)) {
            return;
        }

        int pushId;
        String type;
        int delay;
        int showTime;
        long startTime;
        long endTime;
        String title;
        String content;
        String schema;
        int maxTimes;
        int shownTimes;
        PackageManager pm;
        PackageInfo info;
        try {
            JSONObject config = new JSONObject(configString);
            pushId = config.optInt("push_id");
            type = config.optString("type");
            delay = config.optInt("delay");
            showTime = config.optInt("show_time");
            startTime = config.optLong("start");
            endTime = config.optLong("end");
            title = config.optString("title");
            content = config.optString("content");
            schema = config.optString("schema");
            maxTimes = config.optInt("max_times");
            // Defaults to -1 when nothing is stored for this push id; LocalPushShowRunnable writes
            // this value plus one after each show.
            shownTimes = SharePrefHelper.getInstance().getPref("local_push_times_" + pushId, -1);
            final String packageName = application.getPackageName();
            pm = application.getPackageManager();
            info = pm.getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        final String appName = info.applicationInfo.loadLabel(pm).toString();
        // The delay is in seconds, so a delay of 5 posts after 5000 ms; the no-argument Handler
        // binds to the calling thread's Looper, so this must run on a thread that has one.
        new Handler().postDelayed(new LocalPushTask(this, startTime, shownTimes, maxTimes, endTime, title, content, showTime, schema, type, appName, pushId), delay * 1000);

    }
}
