// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;

public class TTAdConfig {
    private final String appId;
    private final boolean debug;

    TTAdConfig(Builder b) {
        appId = b.appId;
        debug = b.debug;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isDebug() {
        return debug;
    }

    public static class Builder {
        String appId;
        boolean debug;

        public Builder appId(String appId) { this.appId = appId; return this; }
        /**
         * App name and the other options below are dropped here, unlike the Pangle builder, which
         * passes them on to SDK init.
         */
        public Builder appName(String appName) { return this; }
        public Builder useTextureView(boolean use) { return this; }
        public Builder allowShowNotify(boolean allow) { return this; }
        public Builder debug(boolean debug) { this.debug = debug; return this; }
        public Builder directDownloadNetworkType(int... types) { return this; }
        public Builder supportMultiProcess(boolean support) { return this; }
        public Builder titleBarTheme(int theme) { return this; }
        public Builder customController(TTCustomController controller) { return this; }
        public Builder useMediation(boolean use) { return this; }
        public Builder setMediationConfig(MediationConfig config) { return this; }
        public TTAdConfig build() { return new TTAdConfig(this); }
    }
}
