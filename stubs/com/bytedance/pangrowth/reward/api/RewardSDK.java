// Stand-in for the growth (reward) SDK (not served): the entry point. It keeps the host's config and account;
// init hands on to the project's own luckycat side: it builds the LuckyCatConfig from the host's depend
// implementations (alvenix/config, with the RedConfig's reward/adapter parts and the RewardConfig's values),
// starts the project's ILuckyCatService (found by name, as the SDK finds it) with it, so AlveNixManager.init
// runs, and starts the reward-state refresh (RSManager); start answers whether that service started, and an
// account update goes on to the growth side's AccountManager. It reports no task progress and takes no task
// update (no task service here). The task tab page and openSchema hand on to AlveNixManager, a red packet to
// the project's luckycat RedManager.
package com.bytedance.pangrowth.reward.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import alvenix.config.AccountConfig;
import alvenix.config.AppConfig;
import alvenix.config.AuthConfig;
import alvenix.config.EventConfig;
import alvenix.config.JsbConfigListener;
import alvenix.config.NetworkConfig;
import alvenix.config.PermissionConfig;
import alvenix.config.RedDotConfig;
import alvenix.config.RewardAdConfig;
import alvenix.config.ShareConfig;
import alvenix.config.UiConfig;
import alvenix.config.WebviewConfig;
import app.refresh.AccountManager;
import app.refresh.DeviceIdProvider;
import app.refresh.RSManager;
import app.refresh.RedDotManager;
import app.refresh.RewardState;

import com.bytedance.pangrowth.reward.PangrowthAccount;
import com.bytedance.ug.sdk.luckycat.api.ILuckyCatService;
import com.bytedance.ug.sdk.luckycat.api.callback.ITaskRewardListener;
import com.bytedance.ug.sdk.luckycat.api.custom_task.IMultiTimeTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.custom_task.IUpdateMultiTimeTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.custom_task.IUpdateOneTimeTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.config.LuckyCatConfig;
import com.bytedance.ug.sdk.luckycat.api.custom_task.TaskExtra;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatImageLoader;
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel;
import com.bytedance.ug.sdk.luckycat.api.redpacket.IRedCallback;
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager;
import com.bytedance.ug.sdk.luckycat.api.redpacket.RedManager;
import com.bytedance.ug.sdk.luckycat.api.view.ITaskTabFragment;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tt.ug.alvenix.game.AlveNixManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class RewardSDK {
    private static RewardConfig config;
    private static PangrowthAccount account;
    private static final List<ITaskRewardListener> listeners = new ArrayList<>();

    private RewardSDK() {}

    /** The project's implementation of the luckycat service, which the SDK looks up by this name. */
    private static final String LUCKY_CAT_SERVICE = "com.bytedance.ug.sdk.luckycat.impl.AlveNixServiceImpl";
    private static boolean started;

    public static void init(RewardConfig rewardConfig, Context context) {
        config = rewardConfig;
        Application app = (Application) context.getApplicationContext();
        RedConfig red = rewardConfig.getRedConfig();
        RewardState.INSTANCE.setContext(app);
        RewardState.INSTANCE.setTag(rewardConfig.getAppId());
        RewardState.INSTANCE.setDebugMode(rewardConfig.isDebug());
        DeviceIdProvider.INSTANCE.init(red);
        ILuckyCatImageLoader imageLoader = red.getImageLoader() == null ? null : red.getImageLoader()::loadImage;
        LuckyCatConfig luckyCatConfig = new LuckyCatConfig.Builder()
                .setAccountConfig(new AccountConfig(red.getAccountService()))
                .setNetworkConfig(new NetworkConfig(red.getAppConfig()))
                .setAppConfig(new AppConfig(red))
                .setShareConfig(new ShareConfig())
                .setUIConfig(new UiConfig(imageLoader))
                .setADConfig(new RewardAdConfig())
                .setEventConfig(EventConfig.instance)
                .setJsBridgeConfig(new JsbConfigListener())
                .setAuthConfig(new AuthConfig())
                .setPermissionConfig(new PermissionConfig())
                .setRedDotConfig(new RedDotConfig())
                .setWebviewConfig(new WebviewConfig(red.isNeedPrecreate()))
                .setImageLoader(imageLoader)
                .setPushCallback(red.getPushCallback())
                .setRedPacketConfig(red.getRedPacketConfig())
                .setWXAuthConfig(rewardConfig.getWxAuthConfig())
                .setDebug(rewardConfig.isDebug())
                .build();
        try {
            ILuckyCatService service = (ILuckyCatService) Class.forName(LUCKY_CAT_SERVICE).getDeclaredConstructor().newInstance();
            ServiceManager.getInstance().registerService(ILuckyCatService.class, service);
            service.init(app, luckyCatConfig);
            started = true;
        } catch (ReflectiveOperationException e) {
            Log.e("RewardSDK", "no luckycat service", e);
            return;
        }
        AccountManager.INSTANCE.initService();
        RedDotManager.INSTANCE.initService();
        RSManager.asyncRefresh();
    }

    public static void start(IRewardInitCallback callback) {
        if (callback != null) callback.onInitResult(started);
    }

    /** No small-video (DP) SDK is bundled, so the reward SDK has started none. */
    public static boolean isDpSdkStarted() {
        return false;
    }

    public static void registerTaskRewardListener(ITaskRewardListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public static void getMultiTimeTaskProgress(String taskKey, IMultiTimeTaskCallback callback) {
        if (callback != null) callback.onFailed(-1, "no growth service");
    }

    public static void updateOneTimeTaskDoneByExtra(String taskKey, boolean autoReward, TaskExtra extra,
                                                    IUpdateOneTimeTaskCallback callback, JSONObject requestParams) {
        if (callback != null) callback.onFailed(-1, "no growth service");
    }

    public static void updateTaskProgressByExtra(String taskKey, boolean autoReward, int stepValue, TaskExtra extra,
                                                 IUpdateMultiTimeTaskCallback callback, JSONObject requestParams) {
        if (callback != null) callback.onFailed(-1, "no growth service");
    }

    public static void updateAccount(PangrowthAccount newAccount) {
        account = newAccount;
        AccountManager.INSTANCE.updateAccount(newAccount);
    }

    public static PangrowthAccount getAccount() {
        return account;
    }

    public static void transmitWxRespToSDK(BaseResp resp) {
    }

    public static void transmitWxTokenToSDK(String accessToken, String refreshToken, String openId) {
    }

    /** Hands on to the project's growth side: its task tab page (null until that side has started). */
    public static ITaskTabFragment getTaskTabFragment() {
        return AlveNixManager.getInstance().isInitialized() ? AlveNixManager.getInstance().createTaskTabFragment() : null;
    }

    /** Hands on to the project's growth side, which opens the page the schema names. */
    public static void openSchema(Activity activity, SchemaModel model) {
        AlveNixManager.getInstance().openSchemaModel(activity, model);
    }

    /** Hands on to the project's own red packet flow (luckycat RedManager). */
    public static void tryShowRedPacket(Activity activity, IRedCallback callback) {
        RedManager.INSTANCE.tryShowRedPacket(activity, callback, false);
    }
}
