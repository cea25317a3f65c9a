/*
 * Routes log calls to Android's Log and to BuglyLog. Debug and info output appears only when
 * AppConstants.debugMode is true, while errors are always logged. The short overloads pass a null
 * throwable to their throwable variants.
 */
package app.util;

import android.util.Log;

import com.hk.zalratec.AppConstants;
import com.tencent.bugly.crashreport.BuglyLog;

/**
 * 日志帮助类
 */
public final class Logger {

    /**
     * 记录调试信息
     */
    public static void debug(String tag, String msg) {
        debugWithThrowable(tag, msg, null);
    }

    /**
     * 记录调试信息
     */
    public static void debugWithThrowable(String tag, String msg, Throwable t) {
        // Outside debug mode nothing is written, including any throwable passed in.
        if (AppConstants.debugMode) {
            Log.d(tag, msg, t);
        }
    }

    /**
     * 记录错误信息
     */
    public static void error(String tag, String msg) {
        errorWithThrowable(tag, msg, null);
    }

    /**
     * 记录错误信息
     */
    public static void errorWithThrowable(String tag, String msg, Throwable t) {
        // Unlike debug and info, errors are never filtered by debug mode.
        Log.e(tag, msg, t);
    }

    /**
     * 记录提示信息
     */
    public static void info(String tag, String msg) {
        infoWithThrowable(tag, msg, null);
    }

    /**
     * 记录提示信息
     */
    public static void infoWithThrowable(String tag, String msg, Throwable t) {
        if (AppConstants.debugMode) {
            Log.i(tag, msg, t);
        }
    }

    public static void logBugly(String tag, String msg) {
        // 写入Bugly日志
        BuglyLog.i(tag, msg);

    }


    public static void logTest(String msg){

        // Always writes at info level under a fixed tag, whatever the debug setting.
        Log.i("MyTest",msg);
    }


}
