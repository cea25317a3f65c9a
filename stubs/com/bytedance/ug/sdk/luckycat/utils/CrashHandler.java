// Stand-in for the growth (luckycat) SDK's crash handler (not served): it keeps the SDK's open activities
// (BaseActivity registers them) and catches nothing.
package com.bytedance.ug.sdk.luckycat.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class CrashHandler {
    public static final CrashHandler INSTANCE = new CrashHandler();
    private static final List<Activity> activities = new ArrayList<>();

    private CrashHandler() {}

    public void init() {
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
