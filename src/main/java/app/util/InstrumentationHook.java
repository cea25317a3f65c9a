/*
 * Replaces the process's Instrumentation with a subclass that reports DeadSystemException as
 * handled. installInstrumentationHook reaches the current ActivityThread through reflection and
 * overwrites its private mInstrumentation field with that subclass.
 */
package app.util;

import android.app.Instrumentation;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class InstrumentationHook {

    public static void installInstrumentationHook() {
        try {
            DeadSystemIgnoringInstrumentation instr = new DeadSystemIgnoringInstrumentation();
            Method currentActivityThreadMethod =
                    Class.forName("android.app.ActivityThread").getDeclaredMethod("currentActivityThread");
            Object activityThread = currentActivityThreadMethod.invoke(null);
            Field mInstrumentationField = activityThread.getClass().getDeclaredField("mInstrumentation");
            mInstrumentationField.setAccessible(true);
            mInstrumentationField.set(activityThread, instr);
        } catch (Exception e) {
            // The field is written only as the last step, so any reflection failure leaves the
            // existing Instrumentation in place.
            e.printStackTrace();
        }
    }


    public static class DeadSystemIgnoringInstrumentation extends Instrumentation {

        @Override
        public boolean onException(Object obj, Throwable t) {
            // Returning true marks the exception as handled. The match is on the exception's text
            // and applies only from API 24; anything else gets the default handling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && t.toString().contains("DeadSystemException")) {
                // 忽略DeadSystemException
                return true;
            }
            return super.onException(obj, t);
        }
    }


}
