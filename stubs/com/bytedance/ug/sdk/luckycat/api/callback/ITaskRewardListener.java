// Stand-in for the growth (luckycat) SDK (not served): the host's listener for task rewards.
package com.bytedance.ug.sdk.luckycat.api.callback;

import com.bytedance.ug.sdk.luckycat.api.model.TaskReward;

public interface ITaskRewardListener {
    void onTaskReward(TaskReward reward);
}
