// Stand-in for the closed web-bridge SDK (com.bytedance.sdk.bytebridge, not served): a page calls the methods the
// app registers through one JavaScript interface, and replies and events go back by evaluateJavascript.
package com.bytedance.sdk.bytebridge.base.model;

public class BridgeConfig {
    private final boolean debug;

    private BridgeConfig(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    public static class Builder {
        private boolean debug;

        public Builder isDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setIgnoreNameSpace(boolean ignore) {
            return this;
        }

        public Builder callSuccessCostEnable(boolean enable) {
            return this;
        }

        public BridgeConfig build() {
            return new BridgeConfig(debug);
        }
    }
}
