/*
 * Static helpers for the login flow. They make random 32-character hex identifiers from UUIDs with
 * the hyphens removed, and launch the login authorization screen with its trace parameters stored
 * under their trace id. They also check whether a configured log-close time window is still
 * running.
 */
package app.auth;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class LoginUtils {

    public static String generateTraceId() {
        String uuid = generateUuid();
        String traceId = uuid.replace("-", "");
        return traceId;
    }

    private static String generateUuid() {
        java.util.UUID uuid = java.util.UUID.randomUUID();
        String uniqueId = uuid.toString();
        return uniqueId;
    }

    public static void startLoginAuthActivity(Context context, app.trace.TraceParams traceParams) {
        launchLoginAuthActivity(context, traceParams);
    }

    /**
     * The params are stored in TraceStore under the same traceId placed in the intent extra, so
     * the launched screen can look them up by that key; the activity is named by a class string
     * rather than a class reference.
     */
    private static void launchLoginAuthActivity(Context context, app.trace.TraceParams traceParams) {
        String traceId = traceParams.getString("traceId");
        Intent intent = new Intent();
        intent.putExtra("traceId", traceId);
        TraceStore.put(traceParams.getString("traceId"), traceParams);
        intent.setClassName(context, "com.cmic.sso.sdk.activity.LoginAuthActivity");
        intent.setFlags(268435456);
        context.startActivity(intent);
    }

    public static String generateHexId() {
        String uuid = UUID.randomUUID().toString();
        String traceId = uuid.replaceAll("-", "");
        return traceId;
    }

    /**
     * True only when both the hours and switch values are non-zero and now is within that many
     * hours of the saved logCloseTime. Example: 2 hours and a saved time of 1,000,000 ms give a
     * window ending at 1,000,000 + 7,200,000 = 8,200,000 ms. With no saved time the default 0 puts
     * the window's end long in the past, so the result is false.
     */
    public static boolean isLogCloseWindowOpen(app.config.LogConfig config) {
        if (config == null) {
            return false;
        }
        if (config.getLogCloseHours() != 0 && config.getLogCloseSwitch() != 0) {
            //关闭窗口的时间
            int logCloseWindowTime = config.getLogCloseHours();
            //记录关闭窗口的时间戳
            long logCloseTime = PrefsUtils.getLong("logCloseTime", 0L);
            int logCloseRangeTime = 60 * 60 * 1000;
            if (System.currentTimeMillis() <= (logCloseTime + logCloseWindowTime * logCloseRangeTime)) {
                return true;
            }
        }
        return false;
    }
}
