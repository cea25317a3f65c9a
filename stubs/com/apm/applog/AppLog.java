// Stand-in for the ByteDance APM AppLog SDK (not served): records nothing beyond a log line.
package com.apm.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {
    private static final AppLog INSTANCE = new AppLog();

    public static void setAndroidIdEnabled(boolean enabled) {
    }

    public static void setOAIdEnabled(boolean enabled) {
    }

    public static AppLog init(Context context, InitConfig config) {
        Log.d("ApmStandIn", "AppLog init");
        return INSTANCE;
    }

    public void onLaunchEvent() {
    }
}
