/*
 * Reports whether the device runs Android 8.0 (API 26) or later.
 */
package app.util;

import android.os.Build;

public class VersionUtils {

    /**
     * 是否是8.0或更新版本
     */
    public static boolean isOreoOrLater(){
        return Build.VERSION.SDK_INT>=Build.VERSION_CODES.O;
    }
}
