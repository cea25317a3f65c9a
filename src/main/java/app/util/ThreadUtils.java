/*
 * Runs background work on one shared worker thread and posts delayed work to the main thread. The
 * executor and the main-thread Handler are created in the static block and re-created lazily if
 * that failed. Every method catches any Throwable, so callers never receive an exception.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import app.common.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {

    private static ExecutorService executor;
    private static Handler mainHandler;

    static {
        try {
            Executors.newCachedThreadPool(new NamedThreadFactory(0));
            // A single worker with an unbounded queue, so tasks submitted while the worker
            // is busy wait their turn instead of being rejected.
            executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>());
            mainHandler = new Handler(Looper.getMainLooper());
        } catch (Throwable e) {
            //ignore
        }
    }


    public static void postDelayed(Runnable runnable, long time) {
        try {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            // time is a delay in milliseconds, and the runnable runs on the main looper.
            mainHandler.postDelayed(runnable, time);
        } catch (Throwable e) {
            //ignore
        }
    }

    public static void execute(Runnable runnable) {
        try {
            if (executor == null) {
                executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>());
            }
            // With a single thread, tasks run one after another in submission order, so a long
            // task holds up every later one.
            executor.execute(runnable);
        } catch (Throwable e) {
            //ignore
        }
    }

    public static boolean sleep(long time) {
        try {
            // Returns false if the sleep was interrupted or failed, so callers can tell a full
            // sleep from one cut short.
            Thread.sleep(time);
            return true;
        } catch (Throwable e) {
            //ignore
        }
        return false;
    }
}
