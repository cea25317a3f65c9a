// Stand-in for the closed web-bridge SDK (com.bytedance.sdk.bytebridge, not served): a page calls the methods the
// app registers through one JavaScript interface, and replies and events go back by evaluateJavascript.
package com.bytedance.sdk.bytebridge.base;

import com.bytedance.sdk.bytebridge.base.model.BridgeConfig;

public abstract class BridgeService {
    public abstract BridgeConfig initBridgeConfig();
}
