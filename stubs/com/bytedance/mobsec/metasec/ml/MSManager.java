// Stand-in for the ByteDance anti-fraud SDK (not served): reports are a log line; it signs nothing, so a
// signature request answers empty.
package com.bytedance.mobsec.metasec.ml;

import android.util.Log;

public class MSManager {
    public void setBDDeviceID(String did) {
    }

    public void setInstallID(String iid) {
    }

    public void report(String event) {
        Log.d("MetaSecStandIn", "report " + event);
    }

    public String getSData(long timestamp) {
        return "";
    }
}
