// Stand-in for the UMeng analytics SDK (not served): records nothing beyond a log line.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Each call only writes a log line under one tag; onKillProcess does nothing.
 */
public class MobclickAgent {
    private static final String TAG = "UMengStandIn";

    public static void onProfileSignIn(String uid) {
        Log.d(TAG, "sign in " + uid);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event " + eventId + " " + label);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        Log.d(TAG, "event " + eventId + " " + map);
    }

    public static void reportError(Context context, String error) {
        Log.d(TAG, "error " + error);
    }

    public static void onKillProcess(Context context) {
    }
}
