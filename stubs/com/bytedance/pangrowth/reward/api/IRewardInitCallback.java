// Stand-in for the growth (reward) SDK (not served): the result of starting the SDK.
package com.bytedance.pangrowth.reward.api;

public interface IRewardInitCallback {
    void onInitResult(boolean result);
}
