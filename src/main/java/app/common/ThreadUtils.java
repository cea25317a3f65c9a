/*
 * Posts work to the main thread through a Handler and runs tasks on a single background worker.
 * Every method catches any Throwable, so a failure to post, submit or sleep goes unreported.
 */
package app.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    private static ExecutorService cachedExecutor;
    private static ExecutorService singleExecutor;
    private static Handler mainHandler;

    static {
        try {
            cachedExecutor = Executors.newCachedThreadPool(new NamedThreadFactory(0));
            // One worker runs tasks one at a time in submission order. The queue is unbounded, so
            // tasks submitted while the worker is busy wait their turn instead of being rejected.
            singleExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
            mainHandler = new Handler(Looper.getMainLooper());
        } catch (Throwable ignore) {
        }
    }



    public static void postDelayed(Runnable runnable, long delayMillis) {
        try {
            // The handler and the worker are created on demand when the static initializer left
            // them null.
            if(mainHandler == null){
                mainHandler = new Handler(Looper.getMainLooper());
            }
            mainHandler.postDelayed(runnable, delayMillis);
        } catch (Throwable ignore) {
        }
    }

    public static void post(Runnable runnable) {
        postDelayed(runnable, 0);
    }

    /**
     * Same as postDelayed(runnable, delayMillis) with the arguments in the other order.
     */
    public static void postDelayed(long delayMillis, Runnable runnable) {
        postDelayed(runnable, delayMillis);
    }

    public static void execute(Runnable runnable) {
        try {
            if (singleExecutor == null) {
                singleExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
            }
            singleExecutor.execute(runnable);
        } catch (Throwable ignore) {
        }
    }


    public static boolean sleep(long millis) {
        try {
            // Returns true after a full sleep. It returns false when sleep throws, such as on
            // interruption or a negative duration.
            Thread.sleep(millis);
            return true;
        } catch (Throwable ignore) {
        }
        return false;
    }



}
