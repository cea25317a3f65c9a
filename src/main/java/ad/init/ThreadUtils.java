/*
 * Shares one fixed-size thread pool and a main-looper Handler, for running work in the background
 * or on the UI thread.
 */
package ad.init;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int POOL_SIZE = Math.max(CPU_COUNT, 5);
    /**
     * Core and maximum sizes are equal, so the pool never grows past POOL_SIZE and the 30 s
     * keep-alive does not retire core threads; once 128 tasks wait in the queue, further tasks are
     * rejected by the default policy.
     */
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(128));
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static <T> Future<T> submit(Callable<T> callable) {
        return executor.submit(callable);
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static void runOnUiThread(Runnable action) {
        // Runs the action inline when already on the main thread, so it does not wait behind
        // queued messages.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }

    public static void runAsyncThenPost(final Runnable action) {
        executor.execute(new Runnable() {
            public void run() {
                // Only the posting happens on the pool; the action itself runs on the main thread.
                mainHandler.post(action);
            }
        });
    }
}
