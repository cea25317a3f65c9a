// Stand-in for the growth (luckycat) SDK's URI helpers (not served).
package com.bytedance.ug.sdk.luckycat.utils;

import android.net.Uri;
import android.text.TextUtils;

public class UriUtils {
    /** The scheme the SDK's own pages are opened with. */
    public static final String ALVENIX_SCHEME = "alvenix";

    public static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    public static boolean isAlveNixUrl(String url) {
        return !TextUtils.isEmpty(url) && ALVENIX_SCHEME.equalsIgnoreCase(Uri.parse(url).getScheme());
    }

    public static boolean isIntentUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("intent:");
    }
}
