// Stand-in for the growth (luckycat) SDK (not served): the answer to a task-progress query.
package com.bytedance.ug.sdk.luckycat.api.custom_task;

public interface IMultiTimeTaskCallback {
    void onFailed(int errCode, String errMsg);

    void onSuccess(TaskProgress progress);
}
