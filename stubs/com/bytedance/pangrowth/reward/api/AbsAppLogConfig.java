// Stand-in for the growth (reward) SDK (not served): the host's analytics-log settings.
package com.bytedance.pangrowth.reward.api;

public abstract class AbsAppLogConfig {
    public boolean autoInitAppLog() { return false; }
}
