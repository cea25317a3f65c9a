/*
 * Converts dp and sp values to pixels, reads the screen size from display metrics, and overrides
 * the brightness of an Activity window. Every method except contextDpToPx and setWindowBrightness
 * reads the context held by AppSession, so that context must be set before those methods are
 * called.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

/**
 * @description 显示需要的工具类
 */
public class DisplayUtils {

    private static String TAG = "k";

    /**
     * 获取当前设备的屏幕高度
     *
     * @return
     */
    public static int getScreenHeight() {
        return AppSession.getInstance().getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取当前设备的屏幕宽度
     *
     * @return
     */
    public static int getScreenWidth() {
        return AppSession.getInstance().getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * DP 值转换为 PX 值
     *
     * @param dpValue
     * @return
     */
    public static final int dpToPx(float dpValue) {
        DisplayMetrics metrics = AppSession.getInstance().getContext().getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds a positive value to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * metrics.density + 0.5f);
    }

    /**
     * DP 值转换为 PX 值
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int contextDpToPx(Context context, float dpValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (dpValue * metrics.density + 0.5f);
    }

    /**
     * SP 值转换为 PX 值
     *
     * @param spValue
     * @return
     */
    public static int spToPx(float spValue) {
        DisplayMetrics metrics = AppSession.getInstance().getContext().getResources().getDisplayMetrics();
        // scaledDensity includes the user's font scale, so text sizes follow the system font
        // setting.
        return (int) (spValue * metrics.scaledDensity + 0.5f);
    }

    /**
     * 设置当前界面的亮度值
     *
     * @param context
     * @param value
     */
    public static void setWindowBrightness(Context context, float value) {
        try {
            Window window = null;
            // A context that is not an Activity fails this cast, and the exception is caught below
            // and only logged.
            window = ((Activity) context).getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (value == -1f) {
                // -1 hands brightness back to the system setting instead of overriding it.
                layoutParams.screenBrightness = -1;
            } else {
                //防止没有输入
                if (value <= 0) {
                    value = 0.05f;
                }
                float tempBrightness = value;
                // The input is on a 0–255 scale and the window expects 0–1. For example, 128
                // becomes about 0.502, and a zero or negative input becomes 0.05 / 255.
                tempBrightness = tempBrightness / 255;
                layoutParams.screenBrightness = tempBrightness;
            }
            window.setAttributes(layoutParams);
        } catch (Exception e) {
            Log.e(TAG, "设置当前的亮度值失败：", e);
        }
    }
}
