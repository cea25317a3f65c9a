// Stand-in for the growth (reward) SDK (not served): the host's listener for reward-video events.
package com.bytedance.pangrowthsdk.luckycat.api.basic;

public abstract class AbsExcitingAdEventCallback {
}
