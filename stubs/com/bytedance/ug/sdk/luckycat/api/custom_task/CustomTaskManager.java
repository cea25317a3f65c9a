// Stand-in for the growth (luckycat) SDK's custom-task client (not served). Like RewardSDK's stand-in task
// calls, it reaches no task service: every query and update answers failed.
package com.bytedance.ug.sdk.luckycat.api.custom_task;

public final class CustomTaskManager {
    private static final String NO_SERVICE = "no growth service";

    private CustomTaskManager() {}

    public static void getOneTimeTaskStatus(String taskKey, IOneTimeTaskCallback callback) {
        if (callback != null) callback.onFailed(-1, NO_SERVICE);
    }

    public static void getMultiTimeTaskProgress(String taskKey, IMultiTimeTaskCallback callback) {
        if (callback != null) callback.onFailed(-1, NO_SERVICE);
    }

    public static void updateOneTimeTaskDone(String taskKey, boolean showToast, IUpdateOneTimeTaskCallback callback,
                                             int step, TaskExtra taskExtra) {
        if (callback != null) callback.onFailed(-1, NO_SERVICE);
    }

    public static void updateMultiTimeTask(String taskKey, boolean showToast, int progressValue,
                                           IUpdateMultiTimeTaskCallback callback) {
        updateMultiTimeTask(taskKey, showToast, progressValue, callback, null);
    }

    public static void updateMultiTimeTask(String taskKey, boolean showToast, int progressValue,
                                           IUpdateMultiTimeTaskCallback callback, TaskExtra taskExtra) {
        if (callback != null) callback.onFailed(-1, NO_SERVICE);
    }
}
