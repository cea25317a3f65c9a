// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.Collections;
import java.util.List;

public class MediationBaseManager {
    private final MediationAdEcpmInfo ecpm = new MediationAdEcpmInfo();

    public MediationAdEcpmInfo getShowEcpm() { return ecpm; }
    public MediationAdEcpmInfo getBestEcpm() { return ecpm; }
    public List<MediationAdLoadInfo> getAdLoadInfo() { return Collections.singletonList(new MediationAdLoadInfo()); }
    public boolean isReady() { return true; }
    public void destroy() {}
}
