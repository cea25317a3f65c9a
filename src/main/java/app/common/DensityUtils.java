/*
 * Converts dp and sp to pixels and reads the status bar height, all from the resources of the
 * Context stored by AppSession.init, so init must have run first.
 */
package app.common;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * 一些密度转换函数.
 */
public class DensityUtils {

    /**
     * dp转px
     *
     * @param dp 大小
     * @return px
     */
    public static int dpToPx(int dp) {
        // The float result is truncated: 3 dp at density 2.625 gives 7.875, returned as 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics());
    }

    public static DisplayMetrics getDisplayMetrics() {
        return AppSession.getInstance().getContext().getResources().getDisplayMetrics();
    }

    /**
     * 获取通知栏高度
     *
     * @return int
     */
    public static int getStatusBarHeight() {
        Resources res = AppSession.getInstance().getContext().getResources();
        // Looks up the platform status bar dimension by name. If the name is missing, the id is 0
        // and getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        return res.getDimensionPixelSize(resourceId);
    }

    /**
     * sp转px
     *
     * @param sp 大小
     * @return px
     */
    public static int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getDisplayMetrics());
    }
}
