// Stand-in for the growth (luckycat) SDK's service interface (not served): the service the host looks up in
// ServiceManager. The project's own side implements it (impl/AlveNixServiceImpl, which RewardSDK's stand-in
// starts); this holds the members that implementation overrides.
package com.bytedance.ug.sdk.luckycat.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.bytedance.ug.sdk.luckycat.api.callback.ICheckRewardCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.ICommonListenerCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.ICpmCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetNoticeInfoCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardOneTimeCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IRequestCommonCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardChangeListener;
import com.bytedance.ug.sdk.luckycat.api.callback.ITaskRewardListener;
import com.bytedance.ug.sdk.luckycat.api.config.LuckyCatConfig;
import com.bytedance.ug.sdk.luckycat.api.custom_task.IMultiTimeTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.custom_task.IOneTimeTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.custom_task.IUpdateMultiTimeTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.custom_task.IUpdateOneTimeTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.custom_task.TaskExtra;
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IPendantView;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IPendantViewCreatedCallback;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.PendantConfig;
import com.bytedance.ug.sdk.luckycat.api.pendant.IFloatPendantView;
import com.bytedance.ug.sdk.luckycat.api.push.AbsPushCallback;
import com.bytedance.ug.sdk.luckycat.api.redpacket.IRedCallback;
import com.bytedance.ug.sdk.luckycat.api.view.ITaskEntrance;
import com.bytedance.ug.sdk.luckycat.api.view.ITaskTabFragment;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONException;
import org.json.JSONObject;

public interface ILuckyCatService {
    void init(Application application, LuckyCatConfig config);

    JSONObject getRedDotData();

    void startRedDot();

    boolean openSchema(Context context, String schema);

    boolean openSchema(Context context, SchemaModel model);

    String getVersionName();

    String getVersionNameShort();

    int getVersionCode();

    void goReward(Context context, SchemaModel model, IGoRewardCallback callback);

    void queryCurrentReward(IGetRewardOneTimeCallback callback);

    void registerRewardQueryListener(IRewardChangeListener callback);

    void unregisterRewardQueryListener(IRewardChangeListener callback);

    void registerTaskRewardListener(ITaskRewardListener listener);

    void unregisterTaskRewardListener(ITaskRewardListener listener);

    void onAccountRefresh(boolean isLogin);

    void onSettingData(JSONObject data) throws JSONException;

    void registerCpmListener(ICpmCallback callback);

    void unregisterCpmListener();

    void requestCommon(String type, JSONObject data, IRequestCommonCallback callback);

    void setIsNewUser(boolean isNewUser);

    void registerCommonListener(ICommonListenerCallback callback);

    void unregisterCommonListener();

    void preloadWebview();

    void queryNoticeInfo(IGetNoticeInfoCallback callback);

    IFloatPendantView createPendantView(Context context, String page);

    <T extends IPendantView> void createPendantView(PendantConfig config, IPendantViewCreatedCallback<T> callback);

    void startPendantView(String tag);

    void stopPendantView(String tag);

    int getVideoNotifyDuration();

    int getArticleNotifyDuration();

    boolean isPendantTaskDone();

    void getOneTimeTaskStatus(String taskKey, IOneTimeTaskCallback callback);

    void getMultiTimeTaskProgress(String taskKey, IMultiTimeTaskCallback callback);

    ITaskTabFragment getTaskTabFragment();

    ITaskEntrance getTaskEntrance(Activity activity, String taskKey);

    void handleWXIntent(Context context, Intent intent, IWXAPIEventHandler handler);

    void transmitWxTokenToSDK(String accessToken, String refreshToken, String openId);

    void transmitWxRespToSDK(BaseResp resp);

    void tryShowPush(Activity activity, AbsPushCallback callback);

    void clearWXTokenCache();

    void tryShowRedPacket(Context context, IRedCallback callback);

    void checkTaskReward(String taskKey, ICheckRewardCallback callback);

    void updateOneTimeTaskDoneByExtra(String taskKey, boolean showToast, TaskExtra taskExtra, IUpdateOneTimeTaskCallback callback);

    void updateOneTimeTaskDone(String taskKey, boolean showToast, IUpdateOneTimeTaskCallback callback, int step, TaskExtra taskExtra);

    void updateTaskProgress(String taskKey, boolean showToast, int progressValue, IUpdateMultiTimeTaskCallback callback);

    void updateTaskProgressByExtra(String taskKey, boolean showToast, int progressValue, TaskExtra taskExtra, IUpdateMultiTimeTaskCallback callback);

    void updateMultiTimeTask(String taskKey, boolean showToast, int progressValue, IUpdateMultiTimeTaskCallback callback, TaskExtra taskExtra);
}
