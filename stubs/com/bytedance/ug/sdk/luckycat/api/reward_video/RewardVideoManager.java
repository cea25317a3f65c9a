// Stand-in for the growth (luckycat) SDK's reward-video tasks (not served). It hands on to the project's own
// growth side: the video is shown through AlveNixConfigManager.startExcitingVideoAd (the host's ad config), and
// once the ad reports the reward verified (result code 2) the task's reward is got from the growth server through
// AlveNixManager.getReward; a task's state is checked like the other tasks' (checkTaskStatus).
package com.bytedance.ug.sdk.luckycat.api.reward_video;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ug.sdk.luckycat.api.callback.ICheckRewardCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardVideoAdCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.RewardData;
import com.tt.ug.alvenix.game.AlveNixManager;
import com.tt.ug.alvenix.game.TaskStatusCheckKt;
import com.tt.ug.le.game.AlveNixConfigManager;

import org.json.JSONObject;

public final class RewardVideoManager {
    public static final RewardVideoManager INSTANCE = new RewardVideoManager();

    private RewardVideoManager() {
    }

    public void startRewardVideo(Context context, final String taskKey, String ritId, final IGoRewardCallback callback) {
        if (!(context instanceof Activity)) {
            callback.onFail(IGoRewardCallback.Companion.getCODE_CONTEXT_ILLEGAL().getFirst(),
                    IGoRewardCallback.Companion.getCODE_CONTEXT_ILLEGAL().getSecond());
            return;
        }
        AlveNixConfigManager.getInstance().startExcitingVideoAd((Activity) context, ritId, null, taskKey, new IRewardVideoAdCallback() {
            private boolean verified;

            @Override
            public void onRewardSuccess(RewardData rewardData) {
                if (rewardData.getResultCode() == 2 && !verified) {
                    verified = true;
                    AlveNixManager.getInstance().getReward(taskKey, new JSONObject(), new IGetRewardCallback() {
                        @Override
                        public void onSuccess(JSONObject data) {
                            callback.onSuccess(data, null);
                        }

                        @Override
                        public void onFailed(int errCode, String errMsg) {
                            callback.onFail(errCode, errMsg);
                        }
                    });
                } else if (rewardData.getResultCode() == 7 && !verified) {
                    callback.onFail(IGoRewardCallback.Companion.getCODE_USER_CANCEL().getFirst(),
                            IGoRewardCallback.Companion.getCODE_USER_CANCEL().getSecond());
                }
            }

            @Override
            public void onRewardFail(int errorCode, String errorMsg, int sdkErrorCode) {
                callback.onFail(errorCode, errorMsg);
            }
        });
    }

    public void checkRewardVideo(final String taskKey, ICheckRewardCallback callback) {
        TaskStatusCheckKt.checkTaskStatus(taskKey, callback, task ->
                "intent://start_reward_video?task_key=" + taskKey + "&rit_id=" + task.optString("rit_id"));
    }
}
