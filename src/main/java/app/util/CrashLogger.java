/*
 * Sends diagnostic text to Bugly. logError writes an error line to Bugly's log. postException
 * prefixes a note on network state, logs the message the same way, and reports it as a caught
 * exception wrapping a private Throwable subclass.
 */
package app.util;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

public final class CrashLogger {
    public static void logError(String tag, String message) {
        BuglyLog.e(tag, message);
    }

    /**
     * 上报自定义异常，附带当前网络是否正常
     */
    public static void postException(String info) {
        // Any exception raised while building or posting the report is printed and swallowed, so
        // reporting never throws back into the caller.
        try {
            String message = "来自自定义异常上报 -> " +
                    (NetworkUtils.isNetworkAvailable() ? "网络正常\n" : "网络不通\n") +
                    info;
            logError("DefineException", message);
            CrashReport.postCatchedException(new CustomException(message));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Extends Throwable so the message can be handed to postCatchedException as a report.
     */
    private static class CustomException extends Throwable {
        public CustomException(String message) {
            super(message);
        }
    }
}
