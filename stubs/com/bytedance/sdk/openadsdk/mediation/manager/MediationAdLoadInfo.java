// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdLoadInfo {
    public String getAdnName() { return "pangle"; }
    public String getMediationRit() { return ""; }
    public int getErrCode() { return 0; }
    public String getErrMsg() { return ""; }
}
