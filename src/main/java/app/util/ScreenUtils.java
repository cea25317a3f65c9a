/*
 * Converts dp and sp sizes to pixels, reads the screen size and sets the brightness of one
 * Activity's window. Methods without a Context argument read display metrics from the context held
 * by AppSession, so they need that session to be set up first.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

public class ScreenUtils {

    private static String TAG = ScreenUtils.class.getSimpleName();

    public static final int dpToPx(float dp) {
        float scale = AppSession.getInstance().getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28 px.
        return (int) (dp * scale + 0.5f);
    }


    public static int dpToPxWithContext(android.content.Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int spToPx(float sp) {
        final float scale = AppSession.getInstance().getContext().getResources().getDisplayMetrics()
                .scaledDensity;
        return (int) (sp * scale + 0.5f);
    }


    public static int getScreenHeight() {
        return AppSession.getInstance().getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return AppSession.getInstance().getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static float getScreenWidthDp(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // A non-positive density is replaced by 1 so the division below cannot divide by zero.
        if (density <= 0) {
            density = 1f;
        }
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // For example, 1080 px at density 2.75 gives about 392.7 + 0.5 = 393.2; the 0.5 is added
        // but the result stays a float.
        return screenWidth / density + 0.5f;
    }

    public static void setWindowBrightness(Context context, float brightness) {
        try {
            // context must be an Activity; any other type throws ClassCastException, which the
            // catch logs.
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // BRIGHTNESS_OVERRIDE_NONE (-1) is passed through unscaled so the window falls back to
            // the system brightness.
            if (brightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
                lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            } else {
                if (brightness <= 0) {
                    brightness = 0.05f;
                }
                // brightness is read on a 0–255 scale and divided into the 0–1 range the window
                // uses. Non-positive values are first raised to 0.05, which stays dim but above
                // zero.
                lp.screenBrightness = brightness / 255.0f;
            }
            window.setAttributes(lp);
        } catch (Exception e) {
            Log.e(TAG, "设置当前的亮度值失败：", e);
        }
    }
}
