// Stand-in for the growth (luckycat) SDK (not served): the answer to a one-time task status query.
package com.bytedance.ug.sdk.luckycat.api.custom_task;

public interface IOneTimeTaskCallback {
    void onSuccess(TaskStatus taskStatus);

    void onFailed(int errCode, String errMsg);
}
