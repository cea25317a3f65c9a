// Stand-in for the growth (luckycat) SDK (not served): how far a one-time task has come.
package com.bytedance.ug.sdk.luckycat.api.custom_task;

public class TaskStatus {
    private int target;
    private int current;

    public TaskStatus(int target, int current) {
        this.target = target;
        this.current = current;
    }

    public int getTarget() { return target; }

    public int getCurrent() { return current; }
}
