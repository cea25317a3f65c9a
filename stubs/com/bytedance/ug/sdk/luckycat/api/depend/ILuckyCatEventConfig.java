// Stand-in for the growth (luckycat) SDK's host interface (not served): where the SDK's events and logs go.
package com.bytedance.ug.sdk.luckycat.api.depend;

import com.bytedance.ug.sdk.luckycat.api.model.MonitorEvent;
import org.json.JSONObject;

public interface ILuckyCatEventConfig {
    void onALogEvent(int level, String tag, String msg, Throwable tr);

    void onAppLogEvent(String name, JSONObject params);

    void onMonitorEvent(MonitorEvent event);
}
