package com.bytedance.ug.sdk.luckycat.api.callback;

/**
 * The outcome of a reward video shown for a task.
 */
public interface IRewardVideoAdCallback {
    void onRewardSuccess(RewardData rewardData);

    void onRewardFail(int errorCode, String errorMsg, int sdkErrorCode);
}
