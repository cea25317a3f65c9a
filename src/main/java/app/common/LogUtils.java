/*
 * Static wrappers over Android's Log and BuglyLog. Debug and info output is written only when
 * AppEnvironment.isTestMode() is true. Error, test and BuglyLog output is written every time.
 */
package app.common;

import android.util.Log;

import app.bridge.AppEnvironment;

import com.tencent.bugly.crashreport.BuglyLog;

/**
 * Log相关方法
 */

public final class LogUtils {

    public static void logTest(String msg) {
        android.util.Log.i("MyTest", msg);
    }

    public static void logDebug(String tag, String msg) {
        // Delegates with a null Throwable, so Log.d prints only the message with no stack trace;
        // logError and logInfo use the same pattern.
        logDebug(tag, msg, null);
    }

    public static void logDebug(String tag, String msg, Throwable tr) {
        if (AppEnvironment.isTestMode()) {
            Log.d(tag, msg, tr);
        }
    }

    public static void logBugly(String tag, String msg) {
        BuglyLog.i(tag, msg);
    }

    public static void logError(String tag, String msg) {
        logError(tag, msg, null);
    }

    public static void logError(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void logInfo(String tag, String msg) {
        logInfo(tag, msg, null);
    }

    public static void logInfo(String tag, String msg, Throwable tr) {
        if (AppEnvironment.isTestMode()) {
            Log.i(tag, msg, tr);
        }
    }

}
