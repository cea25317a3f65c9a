// Stand-in for the Pangle download library (not served): only what the app calls; nothing is fetched.
package com.ss.android.socialbase.downloader.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class DownloadUtils {
    private DownloadUtils() {}

    public static boolean checkPermission(Context context, String permission) {
        return context != null && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
