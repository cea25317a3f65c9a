/*
 * Reports connectivity as a boolean and never throws.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalreto.base.BaseAppManager;

/**
 * Whether the device has a connected network, asked of the system's ConnectivityManager.
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) BaseAppManager.getInstance().getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager or no active network both count as offline.
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            // Any exception raised during the lookup is reported as no network.
            return false;
        }
    }
}
