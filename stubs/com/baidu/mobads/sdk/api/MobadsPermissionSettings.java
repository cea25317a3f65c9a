// Stand-in for the Baidu mobads SDK (not served): only what the app calls; nothing is fetched.
package com.baidu.mobads.sdk.api;

public final class MobadsPermissionSettings {
    private MobadsPermissionSettings() {}

    public static void setPermissionReadDeviceID(boolean allow) {}
    public static void setPermissionLocation(boolean allow) {}
    public static void setPermissionStorage(boolean allow) {}
    public static void setPermissionAppList(boolean allow) {}
}
