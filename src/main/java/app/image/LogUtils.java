/*
 * Routes tagged messages to android.util.Log at debug, info, warn or error level. It reads the
 * debug flag from the BaseAppManager singleton on every call rather than caching it, so a change
 * to debug mode takes effect at once.
 */
package app.image;

import android.util.Log;

import com.dalreto.base.BaseAppManager;

/**
 * 类似slf4j的日志工具
 */
public class LogUtils {


    /**
     * The plain methods log only when BaseAppManager reports debug mode. The force variants always log.
     */
    public static void debug(String tag, String msg) {
        if (BaseAppManager.getInstance().isDebug()) {
            Log.d(tag,  msg);
        }
    }

    public static void forceDebug(String tag, String msg) {
        Log.d(tag,  msg);
    }

    /**
     * Error output is gated as well, so outside debug mode errors such as those reported by
     * JsonUtils.fromJsonList are dropped.
     */
    public static void error(String tag, String msg) {
        if (BaseAppManager.getInstance().isDebug()) {
            Log.e(tag,  msg);
        }
    }


    public static void info(String tag, String msg) {
        if (BaseAppManager.getInstance().isDebug()) {
            Log.i(tag, msg);
        }
    }

    public static void forceInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        if (BaseAppManager.getInstance().isDebug()) {
            Log.w(tag,  msg);
        }
    }
}
