// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk.mediation.custom;

public class MediationCustomInitConfig {
    private final String appId, appKey;

    public MediationCustomInitConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() { return appId; }
    public String getAppKey() { return appKey; }
    public String getCustomAdapterJson() { return "{}"; }
}
