// Stand-in for the Tencent GDT ad SDK (not served): only what the app calls; nothing is fetched.
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {
    private GlobalSetting() {}

    public static void setChannel(int channel) {}

    public static void setPersonalizedState(int state) {}

    public static void setEnableCollectAppInstallStatus(boolean enable) {}
}
