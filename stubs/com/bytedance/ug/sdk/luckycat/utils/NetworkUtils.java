// Stand-in for the growth (luckycat) SDK's network type helper (not served).
package com.bytedance.ug.sdk.luckycat.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public enum NetworkType {
        NONE, MOBILE, MOBILE_2G, MOBILE_3G, MOBILE_3G_H, MOBILE_3G_HP, MOBILE_4G, MOBILE_5G, WIFI, WIFI_24GHZ, WIFI_5GHZ
    }

    public static NetworkType getNetworkType(Context context) {
        return getNetworkTypeFast(context);
    }

    public static NetworkType getNetworkTypeFast(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return NetworkType.NONE;
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.WIFI : NetworkType.MOBILE;
        } catch (Exception e) {
            return NetworkType.NONE;
        }
    }
}
