// Stand-in for the growth (luckycat) SDK (not served): the extra data sent with a task update.
package com.bytedance.ug.sdk.luckycat.api.custom_task;

public class TaskExtra {
    private final int type;
    private final int times;
    private final int amount;
    private final String token;
    private final String rewardType;

    public TaskExtra(int type, int times, int amount, String token, String rewardType) {
        this.type = type;
        this.times = times;
        this.amount = amount;
        this.token = token;
        this.rewardType = rewardType;
    }

    public int getAmount() { return amount; }

    public String getRewardType() { return rewardType; }
}
