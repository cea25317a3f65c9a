// Stand-in for the growth (luckycat) SDK (not served): a reward the SDK granted for a task: the task's key,
// what the reward is paid in and how much.
package com.bytedance.ug.sdk.luckycat.api.model;

public class TaskReward {
    private String taskKey;
    private String rewardType;
    private int rewardAmount;

    public TaskReward(String taskKey, String rewardType, int rewardAmount) {
        this.taskKey = taskKey;
        this.rewardType = rewardType;
        this.rewardAmount = rewardAmount;
    }

    public String getTaskKey() { return taskKey; }

    public String getRewardType() { return rewardType; }

    public int getRewardAmount() { return rewardAmount; }
}
