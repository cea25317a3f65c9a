/*
 * Tells whether the device's SDK level is at least Build.VERSION_CODES.O.
 */
package app.common;

import android.os.Build;

public class VersionUtils {

    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

}
