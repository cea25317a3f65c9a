// Stand-in for the growth (reward) SDK's view-size helpers (package adconfig, not served): the
// screen's size in pixels and pixels in dp.
package adconfig;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class ViewSizeUtils {
    private ViewSizeUtils() {}

    private static DisplayMetrics metrics(Context context) {
        return (context != null ? context.getResources() : Resources.getSystem()).getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static float pxToDp(int px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }
}
