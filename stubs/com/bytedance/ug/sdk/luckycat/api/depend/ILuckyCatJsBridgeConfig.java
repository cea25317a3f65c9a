// Stand-in for the growth (luckycat) SDK's host interface (not served): told of the page events the JS bridge broadcasts.
package com.bytedance.ug.sdk.luckycat.api.depend;

import org.json.JSONObject;

public interface ILuckyCatJsBridgeConfig {
    void onJsbBroadcast(String eventName, JSONObject params);
}
