// Stand-in for the growth (luckycat) SDK's entry class (not served): its version numbers. The version is the
// one the host's network config reports for this SDK.
package com.bytedance.ug.sdk.luckycat.api;

public class LuckyCatSDK {
    public static final int VERSION_CODE = 300020;
    public static final String VERSION_NAME = "3.0.0";

    /** No plugin is loaded; the SDK runs as it is bundled. */
    public static int getPluginVersionCode() {
        return VERSION_CODE;
    }

    public static String getPluginVersionName() {
        return VERSION_NAME;
    }
}
