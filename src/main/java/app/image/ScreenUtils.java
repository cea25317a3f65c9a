/*
 * Converts dp to pixels and reads screen width, height, real height and status bar height, mostly
 * through the BaseAppManager application. Density, width, real height and status bar height are
 * kept in static fields after their first successful lookup, so later calls skip the system
 * services. The stored values are shared by all callers and reflect the display as it was when
 * first read.
 */
package app.image;

import android.app.Service;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.dalreto.base.BaseAppManager;

/**
 * 屏幕尺寸工具类
 * 获取屏幕尺寸/状态栏高度
 * android中dp值与px值不一致 这里提供一个转化以适应当前屏幕
 */
public class ScreenUtils {
    private static int screenWidthCache = 0;
    private static int screenHeightCache = 0;
    /**
     * -1 marks density as not yet read; a real density is positive, so the check in dp2px does the
     * lookup once.
     */
    private static float density = -1;
    /**
     * Volatile so a height written by one thread is seen by others; 0 means not yet measured.
     */
    private static volatile int realScreenHeightCache = 0;
    private static int statusBarHeightCache = 0;

    /**
     * dp转px
     *
     * @param dp dp值
     * @return px值
     */
    public static int dp2px(float dp) {
        if (density < 0) {
            density = BaseAppManager.getInstance().getApplication().getResources().getDisplayMetrics().density;
        }
        // Adding 0.5 before the int cast rounds positive results to nearest: with density 2.75,
        // 10.3dp gives 28.325 + 0.5 = 28.825, cast to 28, while 10.5dp gives 28.875 + 0.5 =
        // 29.375, cast to 29.
        return (int) (dp * density + 0.5f);
    }

    /**
     * dp转px
     *
     * @param dp dp值
     * @return px值
     */
    public static int dp2pxWithContext(float dp, Context context) {
        // Truncates instead of rounding, so with density 2.75, 10.5dp gives 28 here but 29 from
        // dp2px; reads density from the given context each time and uses no cached value.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * 得到设备屏幕的高度
     */
    public static int getScreenHeight() {
        return getScreenHeight(BaseAppManager.getInstance().getApplication());
    }

    /**
     * 得到设备屏幕的高度
     */
    public static int getScreenHeight(Context context) {
        // A stored height is used only when positive; heightPixels from getMetrics may exclude
        // system decoration such as the navigation bar, so it can be smaller than
        // getRealScreenHeight.
        if (screenHeightCache > 0) {
            return screenHeightCache;
        }

        // 获取屏幕分辨率宽高度
        WindowManager windowManager = (WindowManager) context.getSystemService(Service.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metric);

        return metric.heightPixels;
    }

    /**
     * 获取设备屏幕的”真实“高度
     */
    public static int getRealScreenHeight(Context context) {
        // Display.getRealSize exists only from API 17, so older devices fall back to the
        // metrics-based height.
        if (Build.VERSION.SDK_INT < 17) {
            return getScreenHeight(context);
        }

        // 0 means not measured yet; once set, the value is returned as is, so it keeps the
        // orientation of the first call.
        if (realScreenHeightCache == 0) {
            WindowManager windowManager;
            if (context != null) {
                windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            } else {
                windowManager = (WindowManager) context.getSystemService(Service.WINDOW_SERVICE);
            }

            // A missing window service falls back to getScreenHeight without storing anything in
            // realScreenHeightCache.
            if (windowManager == null) {
                return getScreenHeight(context);
            }
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            // getRealSize includes areas such as the navigation bar and gives the full display
            // size in the current orientation.
            display.getRealSize(size);
            realScreenHeightCache = size.y;
        }

        return realScreenHeightCache;
    }

    /**
     * 得到设备屏幕的宽度
     *
     * @return 单位px
     */
    public static int getScreenWidth() {
        return getScreenWidth(BaseAppManager.getInstance().getApplication());
    }

    /**
     * 得到设备屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        // The first positive width is kept and returned from then on, without being refreshed.
        if (screenWidthCache > 0) {
            return screenWidthCache;
        }

        // 获取屏幕分辨率宽高度
        WindowManager windowManager = (WindowManager) context.getSystemService(Service.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metric);

        screenWidthCache = metric.widthPixels;
        return screenWidthCache;
    }

    /**
     * 获得状态栏的高度
     */
    public static int getStatusBarHeight() {
        // Looks up the platform dimen named status_bar_height in the android package; 0 means not
        // yet read, so a result of 0 makes the lookup repeat on every call.
        if (statusBarHeightCache == 0) {
            Resources resources = BaseAppManager.getInstance().getApplication().getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeightCache = resources.getDimensionPixelSize(resourceId);
        }

        return statusBarHeightCache;
    }
    public static int dp2pxScreenWidth(float dip) {
        // Treats dip as a fraction of screen width, not as dp: on a 1080px wide screen, 0.5 gives
        // 540 and 0.1 gives 108 after truncation.
        return (int) (ScreenUtils.getScreenWidth(BaseAppManager.getInstance().getApplication()) * dip);
    }

}
