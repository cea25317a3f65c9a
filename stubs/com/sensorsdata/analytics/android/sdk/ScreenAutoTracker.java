// Stand-in for the Sensors analytics SDK (not served): the interface a screen implements to name itself.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

public interface ScreenAutoTracker {
    String getScreenUrl();

    JSONObject getTrackProperties() throws org.json.JSONException;
}
