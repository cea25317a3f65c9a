/*
 * Static helpers that read a Context's display metrics to give the screen size in pixels or dp,
 * convert between dp and pixels, add the system status bar height, and detach a view from its
 * parent. Each method is stateless and reads the current resources on every call.
 */
package ad.init;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class DisplayUtils {


    //获取屏幕宽度(px)
    public static int getScreenWidthPx(Context context) {
        // Reads the metrics through the application context, so the value comes from
        // application-level resources and not from those of the passed context.
        return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    //获取屏幕高度(px)
    public static int getScreenHeightPx(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    //获取屏幕宽度(dp)
    public static float getScreenWidthDp(Context context) {
        float screenDensity = context.getResources().getDisplayMetrics().density;
        // A density of zero or less falls back to 1, so the division below cannot divide by zero.
        screenDensity = screenDensity <= 0 ? 1 : screenDensity;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        return ((float) screenWidth) / screenDensity + 0.5f;
    }

    //获取屏幕高度(dp)
    public static float getScreenHeightDp(Context context) {
        float screenDensity = context.getResources().getDisplayMetrics().density;
        screenDensity = screenDensity <= 0 ? 1 : screenDensity;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        return ((float) screenHeight) / screenDensity + 0.5f;
    }

    //dp转px
    public static int dipToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative values to the nearest integer: 16 dp
        // at density 2.75 gives 44.0 + 0.5, which truncates to 44.
        return (int) (dpValue * scale + 0.5f);
    }

    //px转dp
    public static int pxToDp(Context context, float pxValue) {
        float screenDensity = context.getResources().getDisplayMetrics().density;
        screenDensity = screenDensity <= 0 ? 1 : screenDensity;
        // Example: 100 px at density 3 gives 33.33 + 0.5 = 33.83, which truncates to 33.
        return (int) (pxValue / screenDensity + 0.5f);
    }

    public static float getStatusBarHeight(Context context) {
        float result = 0.0F;
        // Looks up the platform's own status_bar_height dimension by name; getIdentifier returns 0
        // when it is absent, which leaves the result at 0.
        int resourceId = context.getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = (float)context.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    public static int getFullScreenHeight(Context context) {
        int statusBarHeight = (int)getStatusBarHeight(context);
        int screenHeight = getScreenHeightPx(context);
        return statusBarHeight + screenHeight;
    }

    public static void removeFromParent(View view) {
        // Does nothing for a null view or for a parent that is not a ViewGroup.
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup p = (ViewGroup)parent;
                p.removeView(view);
            }
        }
    }


}
