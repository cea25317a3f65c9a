/*
 * Renders a throwable's printed stack trace as a string, optionally cut to a maximum length.
 */
package app.common;

import java.io.PrintWriter;
import java.io.StringWriter;

public class StackTraceUtils {
    private static final String TAG = "l";

    public static String getStackTraceString(Throwable throwable) {
        // With Integer.MAX_VALUE the length check below can never pass, so the full multi-line
        // trace is returned.
        return getTruncatedStackTrace(throwable, Integer.MAX_VALUE);
    }

    public static String getTruncatedStackTrace(Throwable throwable, int maxLength) {
        String trace = "";
        try {
            StringWriter writer = new StringWriter();
            PrintWriter printer = new PrintWriter(writer);
            throwable.printStackTrace(printer);
            printer.close();
            trace = writer.toString();
            if (StringUtils.isNotBlank(trace) && trace.length() > maxLength) {
                // Line breaks and tabs become '-' only when the trace is truncated, so a short
                // trace keeps its layout. A failure, such as a null throwable, leaves the empty
                // string.
                trace = trace.replaceAll("\r\n|\r|\n|\t", "-");
                trace = trace.substring(0, maxLength) + "...";
            }
        } catch (Exception e) {
            LogUtils.logError(TAG, "获取异常信息出错", e);
        }
        return trace;
    }
}
