// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk.mediation.init;

import org.json.JSONObject;

public class MediationConfig {
    MediationConfig() {}

    public static class Builder {
        public Builder setCustomLocalConfig(JSONObject config) { return this; }
        public Builder setOpenAdnTest(boolean open) { return this; }
        public Builder setPublisherDid(String did) { return this; }
        public Builder setMediationConfigUserInfoForSegment(MediationConfigUserInfoForSegment info) { return this; }
        public MediationConfig build() { return new MediationConfig(); }
    }
}
