/*
 * Static helpers that write debug and error lines to the Android log; String.valueOf turns a null
 * message into the text "null".
 */
package com.dalreto.base.util;

import android.util.Log;

/**
 * Log lines of the base library.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
