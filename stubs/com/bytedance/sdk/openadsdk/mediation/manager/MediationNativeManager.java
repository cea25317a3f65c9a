// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationNativeManager extends MediationBaseManager {
    private final boolean express;

    public MediationNativeManager() {
        this(false);
    }

    public MediationNativeManager(boolean express) {
        this.express = express;
    }

    /** A template ad (a custom network's express ad); the placeholder ads are self-rendered. */
    public boolean isExpress() { return express; }
    public boolean hasDislike() { return false; }
}
