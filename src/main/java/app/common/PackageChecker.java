/*
 * Checks whether an Android package is installed by asking the PackageManager for its info. A
 * failed lookup counts as not installed. isAlipayInstalled applies this to the Alipay package and
 * tells the user with a short toast when it is missing.
 */
package app.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

public class PackageChecker {

    /**
     * 检查系统中是否安装了指定的包
     *
     * @param context 上下文
     * @param packageName  检查的包名
     *
     * @return true已安装， false未安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageInfo packageInfo;
        // A null context or an empty package name returns false at once, without asking the
        // PackageManager.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }

        // getPackageInfo throws when the package is absent; catching any exception turns that, and
        // any other lookup failure, into a null result and so into false.
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            packageInfo = null;
            e.printStackTrace();
        }

        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isAlipayInstalled(Context context) {
        // The toast is only a side effect; callers still get the boolean result and decide what to
        // do.
        boolean isExist = isAppInstalled(context, "com.eg.android.AlipayGphone");
        if (!isExist) {
            ToastUtils.showShortToast("您还未安装支付宝");
        }
        return isExist;
    }

}
