// Stand-in for the growth (luckycat) SDK (not served): a reward the SDK granted for a task.
package com.bytedance.ug.sdk.luckycat.api.model;

public class TaskReward {
    private int rewardAmount;

    public int getRewardAmount() { return rewardAmount; }
}
