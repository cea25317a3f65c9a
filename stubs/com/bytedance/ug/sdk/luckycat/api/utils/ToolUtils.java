// Stand-in for the growth (luckycat) SDK's app-info helpers (not served); they read the context the host gave
// InnerManager.
package com.bytedance.ug.sdk.luckycat.api.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class ToolUtils {
    public static boolean isInstalledApp(String packageName) {
        Context context = InnerManager.getContext();
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int getAppVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo() {
        Context context = InnerManager.getContext();
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
