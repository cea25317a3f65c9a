// Stand-in for the closed web-bridge SDK (com.bytedance.sdk.bytebridge, not served): a page calls the methods the
// app registers through one JavaScript interface, and replies and events go back by evaluateJavascript.
package com.bytedance.sdk.bytebridge.base.context;

import com.bytedance.sdk.bytebridge.base.result.BridgeSyncResult;

/** One call from the page: its method name and the way back to its callback. */
public abstract class AbsBridgeContext {
    private final String name;

    protected AbsBridgeContext(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract void monitorAndCallback(BridgeSyncResult result);
}
