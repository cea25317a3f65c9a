// Stand-in for the growth (luckycat) SDK's task API (not served): the timer task AlveNixManager.createTimerTask
// hands the host. Nothing in the code calls a member of it.
package com.bytedance.ug.sdk.luckycat.api.task;

public interface ITimerTask {
}
