// Stand-in for the closed web-bridge SDK (com.bytedance.sdk.bytebridge, not served): a page calls the methods the
// app registers through one JavaScript interface, and replies and events go back by evaluateJavascript.
package com.bytedance.sdk.bytebridge.base;

import com.bytedance.sdk.bytebridge.base.model.BridgeConfig;

public class ByteBridge {
    private static BridgeService service;
    private static BridgeConfig config = new BridgeConfig.Builder().build();

    public static void custom(BridgeService bridgeService) {
        service = bridgeService;
    }

    public static void initByteBridge() {
        if (service != null) {
            config = service.initBridgeConfig();
        }
    }

    public static BridgeConfig getBridgeConfig() {
        return config;
    }
}
