package com.bytedance.ug.sdk.luckycat.api.callback;

/**
 * The answer to one wallet query.
 */
public interface IGetRewardOneTimeCallback {
    void onSuccess(CurrentRewardData currentRewardData);

    void onFailed(int errorCode, String errMsg);
}
