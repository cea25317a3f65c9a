// Stand-in for the growth (luckycat) SDK's status bar helper (not served): colours the status bar and sets
// its icon shade.
package com.bytedance.ug.sdk.luckycat.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersedStatusBarHelper {
    private final Activity activity;
    private final ImmersedStatusBarConfig config;

    public ImmersedStatusBarHelper(Activity activity, ImmersedStatusBarConfig config) {
        this.activity = activity;
        this.config = config == null ? new ImmersedStatusBarConfig() : config;
    }

    public void setup() {
        if (config.fullscreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        if (config.statusBarColorRes != 0) {
            setStatusBarColor(activity, activity.getResources().getColor(config.statusBarColorRes));
        }
    }

    public void onContentChanged() {
    }

    public boolean isIsUseLightStatusBar() {
        return config.useLightStatusBar;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity != null) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /** Dark icons on a light bar when light is true. */
    public static void setUseLightStatusBar(Window window, boolean light) {
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public static int getStatusBarHeight(Context context, boolean inDp) {
        int px = UIUtils.getStatusBarHeight(context);
        return inDp ? (int) UIUtils.px2dip(px) : px;
    }

    public static class ImmersedStatusBarConfig {
        private boolean fullscreen;
        private int statusBarColorRes;
        private boolean useLightStatusBar;

        public ImmersedStatusBarConfig setIsFullscreen(boolean fullscreen) {
            this.fullscreen = fullscreen;
            return this;
        }

        public ImmersedStatusBarConfig setStatusBarColorRes(int colorRes) {
            this.statusBarColorRes = colorRes;
            return this;
        }

        public ImmersedStatusBarConfig setIsUseLightStatusBar(boolean light) {
            this.useLightStatusBar = light;
            return this;
        }
    }
}
