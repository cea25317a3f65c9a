// Stand-in for the ByteDance APM crash SDK (not served): records nothing.
package com.apm.insight;

import android.content.Context;

public class MonitorCrash {
    public static MonitorCrash initSDK(Context context, String appId, int versionCode, String versionName,
                                       String[] headerExemption, String[] dataExemption) {
        return new MonitorCrash();
    }

    public MonitorCrash addTags(String key, String value) {
        return this;
    }
}
