// Stand-in for the growth (luckycat) SDK (not served): the answer to a one-time task update.
package com.bytedance.ug.sdk.luckycat.api.custom_task;

public interface IUpdateOneTimeTaskCallback {
    void onSuccess(TaskStatus taskStatus, AutoRewardResult autoRewardResult);

    void onFailed(int code, String errMsg);
}
