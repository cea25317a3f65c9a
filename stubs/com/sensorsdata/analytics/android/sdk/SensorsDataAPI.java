// Stand-in for the Sensors analytics SDK (not served): the entry point; tracking writes a log line only.
package com.sensorsdata.analytics.android.sdk;

import android.util.Log;

public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public void trackViewScreen(Object page) {
        Log.d("SensorsDataAPI", "trackViewScreen " + (page == null ? null : page.getClass().getName()));
    }
}
