// Stand-in for the growth (luckycat) SDK (not served): the reward the service granted with a task update.
package com.bytedance.ug.sdk.luckycat.api.custom_task;

import com.bytedance.ug.sdk.luckycat.api.model.TaskReward;

public class AutoRewardResult {
    private boolean success;
    private int code;
    private TaskReward taskReward;

    public AutoRewardResult(boolean success, int code, TaskReward taskReward) {
        this.success = success;
        this.code = code;
        this.taskReward = taskReward;
    }

    public boolean isSuccess() { return success; }

    public int getCode() { return code; }

    public TaskReward getTaskReward() { return taskReward; }
}
