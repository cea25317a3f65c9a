/*
 * Checks whether an app is installed by looking up its package through the package manager; the
 * payment-app check also shows a toast when the app is absent.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

public class PackageUtils {
    /**
     * A null context or empty name returns false without any lookup. Any exception from the
     * lookup, such as a name that is not found, is printed and gives false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }

        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager()
                    .getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null != packageInfo;
    }

    /**
     * Looks up a fixed package name; when it is missing, shows a toast before returning false.
     */
    public static boolean isAlipayInstalled(Context context) {
        boolean hasInstalled = isAppInstalled(context, "com.eg.android.AlipayGphone");
        if (!hasInstalled) {
            ToastUtils.showToastText("您还未安装支付宝");
        }
        return hasInstalled;
    }
}
