package com.bytedance.ug.sdk.luckycat.api.callback;

import com.bytedance.ug.sdk.luckycat.api.model.CheckRewardResult;

/** Answers a task-reward check: the task's state, or an error. */
public interface ICheckRewardCallback {
    void onSuccess(CheckRewardResult result);

    void onFail(int errCode, String msg);
}
