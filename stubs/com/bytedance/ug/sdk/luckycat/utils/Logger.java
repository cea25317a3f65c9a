// Stand-in for the growth (luckycat) SDK's log helper (not served): writes to android.util.Log under the
// "LuckyCat" tag, from the level set by setLogLevel (warnings and errors by default).
package com.bytedance.ug.sdk.luckycat.utils;

import android.util.Log;

public class Logger {
    private static final String DEFAULT_TAG = "LuckyCat";
    private static volatile int level = Log.WARN;

    public static void setLogLevel(int logLevel) {
        level = logLevel;
    }

    public static boolean debug() {
        return level <= Log.DEBUG;
    }

    public static void v(String msg) { log(Log.VERBOSE, DEFAULT_TAG, msg, null); }
    public static void v(String tag, String msg) { log(Log.VERBOSE, tag, msg, null); }
    public static void v(String tag, String msg, Throwable t) { log(Log.VERBOSE, tag, msg, t); }
    public static void d(String msg) { log(Log.DEBUG, DEFAULT_TAG, msg, null); }
    public static void d(String tag, String msg) { log(Log.DEBUG, tag, msg, null); }
    public static void d(String tag, String msg, Throwable t) { log(Log.DEBUG, tag, msg, t); }
    public static void i(String msg) { log(Log.INFO, DEFAULT_TAG, msg, null); }
    public static void i(String tag, String msg) { log(Log.INFO, tag, msg, null); }
    public static void i(String tag, String msg, Throwable t) { log(Log.INFO, tag, msg, t); }
    public static void w(String msg) { log(Log.WARN, DEFAULT_TAG, msg, null); }
    public static void w(String tag, String msg) { log(Log.WARN, tag, msg, null); }
    public static void w(String tag, String msg, Throwable t) { log(Log.WARN, tag, msg, t); }
    public static void e(String msg) { log(Log.ERROR, DEFAULT_TAG, msg, null); }
    public static void e(String tag, String msg) { log(Log.ERROR, tag, msg, null); }
    public static void e(String tag, String msg, Throwable t) { log(Log.ERROR, tag, msg, t); }

    private static void log(int priority, String tag, String msg, Throwable t) {
        if (priority < level) {
            return;
        }
        String text = t == null ? String.valueOf(msg) : msg + '\n' + Log.getStackTraceString(t);
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, text);
    }
}
