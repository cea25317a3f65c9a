/*
 * Renders a throwable's stack trace into a string, optionally flattened and cut to a maximum
 * length for compact logging.
 */
package app.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * 堆栈帮助类
 */
public class StackTraces {

    /**
     * 日志tag
     */
    private static final String TAG = "r";

    /**
     * 获得堆栈信息
     */
    public static String getStackTrace(Throwable ex) {
        // Integer.MAX_VALUE means no string can exceed the limit, so the full multi-line trace is
        // returned unchanged.
        return getTruncatedStackTrace(ex, Integer.MAX_VALUE);
    }

    /**
     * 获得堆栈信息，摘要
     *
     * @param maxLength 最大日志长度
     * @return 截取后的日志
     */
    public static String getTruncatedStackTrace(Throwable ex, int maxLength) {
        String stackTrace = "";
        try {
            final Writer result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result);
            // A null ex throws here. The catch logs it and "" is returned.
            ex.printStackTrace(printWriter);
            // Closing flushes the PrintWriter into the StringWriter before its text is read.
            printWriter.close();
            stackTrace = result.toString();
            // Only an over-long trace is altered. Line breaks and tabs become "-", with "\r\n"
            // matched first so it becomes one dash. Then the first maxLength characters are kept
            // plus "...", so maxLength 10 gives 13 characters.
            if (StringUtils.isNotBlank(stackTrace) && stackTrace.length() > maxLength) {
                stackTrace = stackTrace.replaceAll("\r\n|\r|\n|\t", "-");
                stackTrace = stackTrace.substring(0, maxLength) + "...";
            }

        } catch (Exception err) {
            Logger.errorWithThrowable(TAG, "获取异常信息出错", err);
        }
        return stackTrace;
    }
}
