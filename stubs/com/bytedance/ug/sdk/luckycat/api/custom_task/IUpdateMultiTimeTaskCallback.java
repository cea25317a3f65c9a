// Stand-in for the growth (luckycat) SDK (not served): the answer to a multi-stage task update.
package com.bytedance.ug.sdk.luckycat.api.custom_task;

public interface IUpdateMultiTimeTaskCallback {
    void onSuccess(TaskProgress taskProgress, AutoRewardResult autoRewardResult);

    void onFailed(int code, String errMsg);
}
