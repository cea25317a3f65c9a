/*
 * Shares one Handler bound to the main looper, created when the class loads, so work posted to it
 * runs on the main thread.
 */
package webx;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {
    public final static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return mainHandler;
    }
}
