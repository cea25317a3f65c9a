/*
 * Replaces the process's Instrumentation with a subclass that reports DeadSystemException as
 * handled. installInstrumentation gets the current ActivityThread by reflection and overwrites its
 * mInstrumentation field. Any reflection failure is printed, and the original instance stays in
 * place.
 */
package app.common;

import android.app.Instrumentation;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class InstrumentationHooker {

  public static void installInstrumentation() {
    try {
      //替换后的custom Instrumentation
      Instrumentation custom = new DeadSystemInstrumentation();
      //找到当前的ActivityThread对象
      Class ATClass = Class.forName("android.app.ActivityThread");
      Method currentActivityThreadMethod = ATClass.getDeclaredMethod("currentActivityThread");
      Object currentActivityThread = currentActivityThreadMethod.invoke(null);
      //拿到原始的mInstrumentation字段
      Field mInstrumentationField = currentActivityThread.getClass().getDeclaredField("mInstrumentation");
      // setAccessible is needed because the field is not public.
      mInstrumentationField.setAccessible(true);
      //偷换之
      mInstrumentationField.set(currentActivityThread, custom);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static class DeadSystemInstrumentation extends Instrumentation {

    @Override
    public boolean onException(Object obj, Throwable e) {
      // True is returned only on API 24 and above and only when the throwable's string form
      // mentions DeadSystemException; everything else gets the default handling.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        String errorMsg = e.toString();
        if (errorMsg.contains("DeadSystemException")) {
          return true;
        }
      }

      return super.onException(obj, e);
    }
  }
}
