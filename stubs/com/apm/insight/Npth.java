// Stand-in for the ByteDance APM crash SDK (not served): records nothing beyond a log line.
package com.apm.insight;

import android.content.Context;
import android.util.Log;

public class Npth {
    public static void init(Context context, ICommonParams params) {
        Log.d("ApmStandIn", "crash reporting off (stand-in)");
    }
}
