// Stand-in for the growth (reward) SDK (not served): the entry point. It keeps the host's config and account, answers start at once,
// reports no task progress and takes no task update (no growth service here) and shows no pages; a red packet is
// handed on to the project's own luckycat side (RedManager.tryShowRedPacket).
package com.bytedance.pangrowth.reward.api;

import android.app.Activity;
import android.content.Context;

import com.bytedance.pangrowth.reward.PangrowthAccount;
import com.bytedance.ug.sdk.luckycat.api.callback.ITaskRewardListener;
import com.bytedance.ug.sdk.luckycat.api.custom_task.IMultiTimeTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.custom_task.IUpdateMultiTimeTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.custom_task.IUpdateOneTimeTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.custom_task.TaskExtra;
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel;
import com.bytedance.ug.sdk.luckycat.api.redpacket.IRedCallback;
import com.bytedance.ug.sdk.luckycat.api.redpacket.RedManager;
import com.bytedance.ug.sdk.luckycat.api.view.ITaskTabFragment;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class RewardSDK {
    private static RewardConfig config;
    private static PangrowthAccount account;
    private static final List<ITaskRewardListener> listeners = new ArrayList<>();

    private RewardSDK() {}

    public static void init(RewardConfig rewardConfig, Context context) {
        config = rewardConfig;
    }

    public static void start(IRewardInitCallback callback) {
        if (callback != null) callback.onInitResult(config != null);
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
    }

    public static PangrowthAccount getAccount() {
        return account;
    }

    public static void transmitWxRespToSDK(BaseResp resp) {
    }

    public static void transmitWxTokenToSDK(String accessToken, String refreshToken, String openId) {
    }

    /** No growth service here, so there is no task page: null. */
    public static ITaskTabFragment getTaskTabFragment() {
        return null;
    }

    public static void openSchema(Activity activity, SchemaModel model) {
    }

    /** Hands on to the project's own red packet flow (luckycat RedManager). */
    public static void tryShowRedPacket(Activity activity, IRedCallback callback) {
        RedManager.INSTANCE.tryShowRedPacket(activity, callback, false);
    }
}
