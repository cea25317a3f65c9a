// Stand-in for the growth (reward) SDK (not served): which device ids the host lets the SDK read.
package com.bytedance.pangrowth.reward;

public abstract class IPrivacyConfig {
    public boolean isCanUseAndroidId() { return false; }
    public String getAndroidId() { return ""; }
    public boolean isCanUseGAID() { return false; }
    public boolean isCanUseICCID() { return false; }
    public boolean isCanUseMac() { return false; }
    public boolean isCanUseOAID() { return false; }
    public boolean isCanUseOperatorInfo() { return false; }
    public boolean isCanUsePhoneState() { return false; }
    public boolean isCanUseSerialNumber() { return false; }
    public String getImei() { return ""; }
    public String getImsi() { return ""; }
}
