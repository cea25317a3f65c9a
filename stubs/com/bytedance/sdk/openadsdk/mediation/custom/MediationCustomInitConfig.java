// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk.mediation.custom;

public class MediationCustomInitConfig {
    private final String appId;

    public MediationCustomInitConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() { return appId; }
}
