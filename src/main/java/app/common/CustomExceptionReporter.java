/*
 * Sends hand-written error reports to Bugly. The message, prefixed with the current network state,
 * is written to the Bugly log and also posted as a caught exception.
 */
package app.common;

import app.util.NetworkUtils;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 自定义报错上报给BUGLY
 */
public final class CustomExceptionReporter {

    /**
     * Private Throwable subclass, so Bugly receives a throwable that carries the report text.
     */
    private static class CustomException extends Throwable {
        public CustomException(String message) {
            super(message);
        }
    }

    public static void logError(String tag, String message) {
        BuglyLog.e(tag, message);
    }

    public static void reportCustomException(String reportStr) {
        try {
            StringBuilder sb = new StringBuilder();
            // Any failure while building or posting is printed and swallowed, so reporting never
            // throws to the caller.
            sb.append("来自自定义异常上报 -> ").append(NetworkUtils.isNetworkAvailable() ? "网络正常\n" : "网络不通\n").append(reportStr);
            // 记录到Bugly日志
            logError("DefineException", sb.toString());
            // 上报到Bugly
            CrashReport.postCatchedException(new CustomException(sb.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
