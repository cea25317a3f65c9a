/*
 * Converts dp and sp sizes to whole pixels and reads the status bar height. All of these use the
 * resources of the context held by AppSession, so AppSession.init must have run first.
 */
package app.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DisplayUtils {
    public static int dpToPx(int dp) {
        // The cast truncates, so 3 dp at density 2.75 is 8.25 px and becomes 8.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics());
    }


    public static DisplayMetrics getDisplayMetrics() {
        return AppSession.getInstance().getContext().getResources().getDisplayMetrics();
    }

   public static int getStatusBarHeight() {
        Resources resources = AppSession.getInstance().getContext().getResources();
        // Looks up the platform's status_bar_height dimension by name in the android package.
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }

    public static int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getDisplayMetrics());
    }

}
