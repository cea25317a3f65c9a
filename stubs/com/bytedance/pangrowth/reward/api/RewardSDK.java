// Stand-in for the growth (reward) SDK (not served): the entry point. It keeps the host's config and account;
// init hands on to the project's own luckycat side: it builds the LuckyCatConfig from the host's depend
// implementations (alvenix/config, with the RedConfig's reward/adapter parts and the RewardConfig's values),
// starts the project's ILuckyCatService (found by name, as the SDK finds it) with it, so AlveNixManager.init
// runs, and starts the reward-state refresh (RSManager); start answers whether that service started, and an
// account update goes on to the growth side's AccountManager. Task progress and task updates hand on to the
// growth side's task calls (TaskDetailLoader, AlveNixManager.getReward), which ask the growth server. The task
// tab page and openSchema hand on to AlveNixManager, a red packet to the project's luckycat RedManager.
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
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.ITaskRewardListener;
import com.bytedance.ug.sdk.luckycat.api.custom_task.AutoRewardResult;
import com.bytedance.ug.sdk.luckycat.api.custom_task.IMultiTimeTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.custom_task.IUpdateMultiTimeTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.custom_task.IUpdateOneTimeTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.config.LuckyCatConfig;
import com.bytedance.ug.sdk.luckycat.api.custom_task.TaskExtra;
import com.bytedance.ug.sdk.luckycat.api.custom_task.TaskProgress;
import com.bytedance.ug.sdk.luckycat.api.custom_task.TaskStatus;
import com.bytedance.ug.sdk.luckycat.api.custom_task.TaskStep;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatImageLoader;
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel;
import com.bytedance.ug.sdk.luckycat.api.model.TaskReward;
import com.bytedance.ug.sdk.luckycat.api.redpacket.IRedCallback;
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager;
import com.bytedance.ug.sdk.luckycat.api.redpacket.RedManager;
import com.bytedance.ug.sdk.luckycat.api.view.ITaskTabFragment;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tt.ug.alvenix.game.AlveNixManager;
import com.tt.ug.alvenix.game.TaskDetailCallback;
import com.tt.ug.alvenix.game.TaskDetailLoader;

import org.json.JSONArray;
import org.json.JSONException;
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

    /** The task's steps as the growth server's task detail gives them (step value, rewarded or not, amount). */
    public static void getMultiTimeTaskProgress(String taskKey, IMultiTimeTaskCallback callback) {
        TaskDetailLoader.INSTANCE.fetchTaskDetail(taskKey, new TaskDetailCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONArray tasks = data.optJSONArray("tasks");
                for (int i = 0; tasks != null && i < tasks.length(); i++) {
                    JSONObject task = tasks.optJSONObject(i);
                    if (task != null && taskKey.equals(task.optString("task_key"))) {
                        callback.onSuccess(progress(task));
                        return;
                    }
                }
                callback.onFailed(90002, "data_empty");
            }

            @Override
            public void onError(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }

    private static TaskProgress progress(JSONObject task) {
        List<TaskStep> steps = new ArrayList<>();
        JSONArray list = task.optJSONArray("steps");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject step = list.optJSONObject(i);
            steps.add(new TaskStep(step.optInt("step_value"), step.optInt("reward_status"), step.optInt("reward_amount")));
        }
        return new TaskProgress(steps, task.optBoolean("completed"));
    }

    public static void updateOneTimeTaskDoneByExtra(String taskKey, boolean autoReward, TaskExtra extra,
                                                    IUpdateOneTimeTaskCallback callback, JSONObject requestParams) {
        taskDone(taskKey, extra, requestParams, 0, new IGetRewardCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONObject status = data.optJSONObject("task_status");
                callback.onSuccess(new TaskStatus(status.optInt("target"), status.optInt("current")), rewardOf(taskKey, data));
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                callback.onFailed(errCode, errMsg);
            }
        });
    }

    public static void updateTaskProgressByExtra(String taskKey, boolean autoReward, int stepValue, TaskExtra extra,
                                                 IUpdateMultiTimeTaskCallback callback, JSONObject requestParams) {
        taskDone(taskKey, extra, requestParams, stepValue, new IGetRewardCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                callback.onSuccess(progress(data.optJSONObject("task")), rewardOf(taskKey, data));
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                callback.onFailed(errCode, errMsg);
            }
        });
    }

    /** Hands a task update to the growth side's get-reward call: the app's params (its token) with the extra's reward and the step. */
    private static void taskDone(String taskKey, TaskExtra extra, JSONObject requestParams, int stepValue, IGetRewardCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params = new JSONObject(requestParams == null ? "{}" : requestParams.toString())
                    .put("reward_type", extra.getRewardType()).put("amount", extra.getAmount()).put("step_value", stepValue);
        } catch (JSONException e) {
            Log.e("RewardSDK", "task params", e);
        }
        AlveNixManager.getInstance().getReward(taskKey, params, callback);
    }

    private static AutoRewardResult rewardOf(String taskKey, JSONObject data) {
        JSONObject reward = data.optJSONObject("reward");
        return new AutoRewardResult(true, 0, reward == null ? null
                : new TaskReward(taskKey, reward.optString("type"), reward.optInt("amount")));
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
