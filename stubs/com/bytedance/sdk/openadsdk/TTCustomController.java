// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public boolean isCanUseLocation() { return true; }
    public boolean alist() { return true; }
    public boolean isCanUsePhoneState() { return true; }
    public boolean isCanUseWifiState() { return true; }
    public boolean isCanUseWriteExternal() { return true; }
    public boolean isCanUseAndroidId() { return true; }
    public String getDevOaid() { return null; }
}
