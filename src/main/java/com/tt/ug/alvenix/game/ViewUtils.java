/*
 * Static helpers for the pendant views; the two visibility helpers accept a null view.
 */
package com.tt.ug.alvenix.game;

import android.content.Context;
import android.view.View;

import com.bytedance.ug.sdk.luckycat.utils.UIUtils;

/**
 * View helpers of the pendants: null-safe visibility and dp to px.
 */
public class ViewUtils {

    public static void setViewVisibility(View view, int visibility) {
        // A null view is ignored, and setVisibility is skipped when the view already has that
        // visibility.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static boolean isViewVisible(View view) {
        // A null view counts as not visible, as do INVISIBLE and GONE.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static float dip2Px(Context context, float dp) {
        return UIUtils.dip2Px(context, dp);
    }
}
