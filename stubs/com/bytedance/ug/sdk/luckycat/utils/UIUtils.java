// Stand-in for the growth (luckycat) SDK's view helpers (not served).
package com.bytedance.ug.sdk.luckycat.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.TouchDelegate;
import android.view.View;

public class UIUtils {
    public static float dip2Px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources(context).getDisplayMetrics());
    }

    public static int sp2px(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    public static float px2dip(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = resources(context);
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static void setViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /** Grows the view's touch area by extra pixels on each side. */
    public static void expandViewTouchDelegate(View view, int extra) {
        View parent = view == null ? null : (View) view.getParent();
        if (parent == null) {
            return;
        }
        parent.post(() -> {
            Rect bounds = new Rect();
            view.getHitRect(bounds);
            bounds.inset(-extra, -extra);
            parent.setTouchDelegate(new TouchDelegate(bounds, view));
        });
    }

    private static Resources resources(Context context) {
        return context == null ? Resources.getSystem() : context.getResources();
    }
}
