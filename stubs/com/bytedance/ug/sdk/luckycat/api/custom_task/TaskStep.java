// Stand-in for the growth (luckycat) SDK (not served): one step of a multi-stage task.
package com.bytedance.ug.sdk.luckycat.api.custom_task;

public class TaskStep {
    private int stepValue;
    private int rewardStatus;
    private int rewardAmount;

    public TaskStep(int stepValue, int rewardStatus, int rewardAmount) {
        this.stepValue = stepValue;
        this.rewardStatus = rewardStatus;
        this.rewardAmount = rewardAmount;
    }

    public int getStepValue() { return stepValue; }

    public int getRewardStatus() { return rewardStatus; }

    public int getRewardAmount() { return rewardAmount; }
}
