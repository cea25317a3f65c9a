/*
 * Static entry point that gates each pendant call behind an initialized flag set by init. Until
 * init has run, queries answer 0, false or null and commands do nothing; after that, each call
 * fetches the controller from PendantProvider and forwards to it. start, stop and
 * startWithDuration also drop null or empty names, and createFloatView also requires ConfigStore's
 * gold-pendant switch.
 */
package com.tt.ug.alvenix.game;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ug.sdk.luckycat.api.pendant.FloatViewClickListener;
import com.bytedance.ug.sdk.luckycat.api.pendant.IFloatPendantView;
import com.bytedance.ug.sdk.luckycat.utils.Logger;

public class PendantManager {
    /**
     * Volatile, so a true value written by init on one thread is seen by other threads, together
     * with the writes init made before it.
     */
    private static volatile boolean initialized = false;
    private static Context appContext;

    /**
     * Requires a non-null context: AlvenixFacade.init ignores null, but the next line dereferences
     * it and throws, which leaves initialized false. The flag is set last, so no gated call goes
     * ahead before the facade holds its context.
     */
    public static void init(Context context) {
        AlvenixFacade.getInstance().init(context);
        appContext = context.getApplicationContext();
        initialized = true;
    }

    public static void stop(String taskId) {
        // The log call comes before the checks, so rejected calls are logged too.
        Logger.d("lchj_test", "stop : " + taskId);
        if (!initialized) {
            return;
        }
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        FloatPendantController instance = PendantProvider.getInstance();
        if (instance == null) {
            return;
        }

        instance.stopTask(taskId);
    }

    /**
     * The value comes from the controller's getTotalCount.
     */
    public static int getRemainingCount() {
        if (!initialized) {
            return 0;
        }
        FloatPendantController instance = PendantProvider.getInstance();
        if (instance == null) {
            return 0;
        }

        return instance.getTotalCount();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isFinished() {
        if (!initialized) {
            return false;
        }
        FloatPendantController instance = PendantProvider.getInstance();
        if (instance == null) {
            return false;
        }

        return instance.isFinished();
    }

    public static void start(String activityName) {
        Logger.d("lchj_test", "start : " + activityName);
        if (!initialized) {
            return;
        }
        if (TextUtils.isEmpty(activityName)) {
            return;
        }
        FloatPendantController instance = PendantProvider.getInstance();
        if (instance == null) {
            return;
        }

        instance.startTask(activityName);
    }

    public static int getCurrentCount() {
        if (!initialized) {
            return 0;
        }
        FloatPendantController instance = PendantProvider.getInstance();
        if (instance == null) {
            return 0;
        }

        return instance.getCurrentCount();
    }

    /**
     * Uses the same guards as start and passes the duration to startTaskFor unchanged, with no
     * range check here.
     */
    public static void startWithDuration(String activityName, long duration) {
        if (!initialized) {
            return;
        }
        if (TextUtils.isEmpty(activityName)) {
            return;
        }
        FloatPendantController instance = PendantProvider.getInstance();
        if (instance == null) {
            return;
        }

        instance.startTaskFor(activityName, duration);
    }

    public static void reset() {
        if (!initialized) {
            return;
        }
        FloatPendantController instance = PendantProvider.getInstance();
        if (instance == null) {
            return;
        }

        instance.reset();
    }

    public static void setClickListener(FloatViewClickListener listener) {
        if (!initialized) {
            return;
        }
        // The two log lines show whether the controller lookup was reached and whether it passed.
        Logger.d("lchj_test", "setFloatViewClick1");
        FloatPendantController instance = PendantProvider.getInstance();
        if (instance == null) {
            return;
        }
        Logger.d("lchj_test", "setFloatViewClick2");
        instance.setClickListener(listener);
    }

    /**
     * Returns null before init() or when ConfigStore.INSTANCE.getGoldPendant() is false.
     */
    public static IFloatPendantView createFloatView(Context context, String page) {
        if (!initialized) {
            return null;
        }

        if (!ConfigStore.INSTANCE.getGoldPendant()) {
            return null;
        }

        // PendantProvider wraps the page string in a fixed PageProvider.
        return PendantProvider.createFloatView(context, page);
    }
}
