// Stand-in for the closed web-bridge SDK (com.bytedance.sdk.bytebridge, not served): a page calls the methods the
// app registers through one JavaScript interface, and replies and events go back by evaluateJavascript.
package com.bytedance.sdk.bytebridge.base.result;

import org.json.JSONObject;

public class BridgeSyncResult {
    private final JSONObject data;

    private BridgeSyncResult(JSONObject data) {
        this.data = data;
    }

    public static BridgeSyncResult createSyncResult(JSONObject data) {
        return new BridgeSyncResult(data);
    }

    public JSONObject getData() {
        return data;
    }
}
