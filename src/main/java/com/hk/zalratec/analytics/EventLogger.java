/*
 * Sends analytics events and error reports. Both event methods return at once until the UMeng SDK
 * reports it has finished initialising. They then log the data locally and pass it to
 * MobclickAgent with the context from AppSession. logError skips that check and posts its joined
 * text to CrashLogger.
 */
package com.hk.zalratec.analytics;

import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import app.util.AppSession;
import app.util.CrashLogger;
import app.util.Logger;

import java.util.Map;

public class EventLogger {
    private static final String TAG = "a";

    /**
     * Sends the map as event attributes. A null or empty map is dropped, so an event with no
     * attributes is never sent.
     */
    public static void logEventMap(final String eventId, final Map<String, Object> map) {
        if (!UMConfigure.getInitStatus()) return;
        if (map == null || map.size() == 0) return;
        Logger.info(TAG, "eventId:" + eventId + "   map:" + map);
        MobclickAgent.onEventObject(AppSession.getInstance().getContext(), eventId, map);
    }

    /**
     * Joins the parameters with '-', for example ("书架", "删除") becomes "书架-删除". An empty result is
     * replaced by "none", and a result of 128 or more characters is cut to its first 60 before it
     * is sent as the event label.
     */
    public static void logEvent(final String eventId, final String... parms) {
        if (!UMConfigure.getInitStatus()) return;
        StringBuilder builder = new StringBuilder();
        int length = parms.length;
        int len = 0;
        for (String p : parms) {
            len++;
            builder.append(p);
            if (len != length) {
                builder.append("-");
            }
        }
        String parm = builder.toString();
        if (TextUtils.isEmpty(parm)) {
            parm = "none";
        }
        if (parm.length() >= 128) {
            parm = parm.substring(0, 60);
        }
        Logger.info(TAG, "========eventId:" + eventId + "   parms:" + parm);
        MobclickAgent.onEvent(AppSession.getInstance().getContext(), eventId, parm);
    }

    /**
     * Joins the parameters with ':' and applies no length cap. Unlike the event methods, it runs
     * whether or not the SDK is initialised.
     */
    public static void logError(final String... parms) {
        StringBuilder builder = new StringBuilder();
        int length = parms.length;
        int len = 0;
        for (String p : parms) {
            len++;
            builder.append(p);
            if (len != length) {
                builder.append(":");
            }
        }
        String parm = builder.toString();
        if (TextUtils.isEmpty(parm)) {
            parm = "none";
        }
        Logger.debug(TAG, "   error:" + parm);
        CrashLogger.postException(parm);
    }
}
