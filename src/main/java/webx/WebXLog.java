/*
 * Static logging front end: callers pass a tag and any arguments, messages are filtered by a
 * global level threshold, tags get a common prefix, arguments are joined into one string, and the
 * result goes to a pluggable Sink. With no sink set, messages are dropped.
 */
package webx;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WebXLog {

    /**
     * Minimum level to emit; info is level 0 and debug level 1, so setting 1 silences info but
     * keeps debug, and the default 0 lets both through.
     */
    public static int level;
    public static String prefixTag(@NonNull String tag) {
        // An empty tag becomes "WebX"; "Net" becomes "WebX_Net", and "WebX_Net" is left unchanged.
        if (TextUtils.isEmpty(tag)) return "WebX";
        return tag.startsWith("WebX_") ? tag : "WebX_" + tag;
    }
    public static String joinArgs(@Nullable Object[] args) {
        if (args == null) return "emptyLog";
        StringBuilder sb = new StringBuilder();
        // Each argument is preceded by a space and null prints as "null", so ("a", null) yields "
        // a null".
        for (Object arg : args) {
            sb.append(" ");
            if (arg != null) sb.append(arg);
            else sb.append("null");
        }
        return sb.toString();
    }
    public static boolean isLoggable(int level) {
        return level >= WebXLog.level;
    }

    public interface Sink {
        void info(String tag, String msg);
        void debug(String tag, String msg);
    }

    public static @Nullable Sink logger;

    public static void logInfo(@NonNull String tag, Object... args) {
        if (!isLoggable(0)) return;
        // Reading the field once keeps the null check and the call on the same sink even if logger
        // is replaced meanwhile.
        Sink sink = logger;
        if (sink == null) return;
        tag = prefixTag(tag);
        sink.info(tag, joinArgs(args));
    }
    public static void logDebug(String tag, Object... args) {
        // Unlike logInfo, the tag and message are built before checking for a sink.
        if (isLoggable(1)) {
            tag = prefixTag(tag);
            String message = joinArgs(args);
            Sink sink = logger;
            if (sink != null) sink.debug(tag, message);
        }
    }
}
