/*
 * Keeps per-key pools of preloaded WebViews and hands them out on request. addPoolConfig registers
 * a WebViewCache under a key and, when the cache is enabled, setPoolSize grows or shrinks its list
 * toward the cache's count. Growth is deferred: preloadWebView adds one idle handler per missing
 * WebView to the main looper's queue, and that handler creates the WebView when the main thread
 * goes idle. obtainWebView takes the first cached entry, attaches it to the caller's context and
 * schedules a refill; if the list is empty, it creates a WebView directly. lock guards the per-key
 * lists that the idle handlers and callers both modify.
 */
package webview.pool;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.webkit.WebView;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import app.webview.WebViewCache;
import webview.api.PoolMonitor;
import webview.api.PoolSdkHolder;
import webview.util.WebViewReuseChecker;

public class WebViewPool implements PoolSdkHolder {

    public final Context context;
    public final Object lock;
    /**
     * Maps each pool key to its cache; addPoolConfig never replaces a key that is already present.
     */
    public final Map<String, WebViewCache> pools;

    /**
     * Static, so only the first monitored obtain across all pool instances is reported as the
     * first.
     */
    public static boolean firstReport = true;
    /**
     * The main looper's queue, fetched lazily. Preloading cannot start until it is set.
     */
    public MessageQueue messageQueue;
    public PoolMonitor monitor;

    public WebViewPool(Context context) {
        this.context = context;
        this.lock = new Object();
        this.pools = new HashMap<>();
    }

    /**
     * From M on, the main looper's queue can be read from any thread. Before M, Looper.myQueue
     * only returns the calling thread's queue, so calls made off the main thread post to it to
     * capture the queue there.
     */
    private void attachQueueAndPreload(final WebViewCache cacheItem) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            messageQueue = Looper.getMainLooper().getQueue();
            preloadWebView(cacheItem);
        } else {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                messageQueue = Looper.myQueue();
                preloadWebView(cacheItem);
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        messageQueue = Looper.myQueue();
                        preloadWebView(cacheItem);
                    }
                });
            }
        }
    }

    private void preloadWebView(final WebViewCache cacheItem) {
        // Below Lollipop nothing is preloaded, so the pools stay empty and obtainWebView always
        // creates a WebView directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (messageQueue != null) {
            // Each call adds one handler that creates at most one WebView, and returning false
            // removes the handler after it runs. For example, growing a pool from 0 to 3 registers
            // three handlers, each adding one WebView.
            messageQueue.addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    synchronized (lock) {
                        int webViewSize = cacheItem.webViews.size();
                        // The size is checked again when the handler runs, so a pool shrunk before
                        // the idle moment skips creation.
                        if (webViewSize < cacheItem.count) {
                            // The MutableContextWrapper lets obtainWebView swap in the caller's
                            // context later.
                            final WebView webView = cacheItem.settings.create(new MutableContextWrapper(context), true);
                            cacheItem.webViews.add(new SoftReference<>(webView));
                            WebViewReuseChecker.init(webView, true);
                        }
                        return false;
                    }
                }
            });
        } else {
            attachQueueAndPreload(cacheItem);
        }
    }

    @Override
    public WebView obtainWebView(Context context, String key) {
        WebView newWebView = null;
        WebViewCache cacheItem = null;
        boolean fromCache = false;
        long startTime = SystemClock.uptimeMillis();
        cacheItem = pools.get(key);
        if (cacheItem != null) {
            if (!cacheItem.webViews.isEmpty()) {
                synchronized (lock) {
                    // Entries are soft references, so one may already be cleared. In that case
                    // null is returned and fromCache stays false.
                    newWebView = cacheItem.webViews.remove(0).get();
                    if (newWebView != null) {
                        fromCache = true;
                        WebViewReuseChecker.attachContext(newWebView, context);
                    }
                    // Taking an entry leaves the pool below its count, so one more preload is
                    // scheduled.
                    if (cacheItem.webViews.size() < cacheItem.count) {
                        preloadWebView(cacheItem);
                    }
                }
            } else {
                // An empty pool creates a WebView immediately with the reuse flag false.
                // setPoolSize then schedules preloads for the missing slots.
                newWebView = cacheItem.settings.create(new MutableContextWrapper(context), false);
                WebViewReuseChecker.init(newWebView, false);
                setPoolSize(key, cacheItem.count);
            }
        }

        if (cacheItem != null) {
            if (monitor != null) {
                // Reports the elapsed uptime in milliseconds along with whether the WebView came
                // from the cache.
                monitor.monitorGetWebViewCache(firstReport, fromCache, SystemClock.uptimeMillis() - startTime, cacheItem);
                firstReport = false;
            }
        }
        return newWebView;
    }

    @Override
    public void setPoolSize(String key, int size) {
        synchronized (lock) {
            WebViewCache cacheItem = pools.get(key);
            if (cacheItem == null) {
                return;
            }
            int oldSize = cacheItem.webViews.size();
            // count is updated before preloading so that the idle handlers check against the new
            // target.
            cacheItem.count = size;
            if (oldSize < size) {
                for (int i = 0; i < size - oldSize; i++) {
                    preloadWebView(cacheItem);
                }
            } else {
                for (int i = 0; i < oldSize - size; i++) {
                    // Releases entries from the tail: with oldSize 5 and size 2, indexes 4, 3 and
                    // 2 are removed.
                    WebViewReuseChecker.release(cacheItem.webViews.remove(oldSize - 1 - i).get(), context);
                }
            }
        }
    }

    @Override
    public PoolSdkHolder setMonitor(PoolMonitor monitor) {
        this.monitor = monitor;
        return this;
    }

    @Override
    public PoolSdkHolder addPoolConfig(String key, WebViewCache poolItem) {
        // Duplicate keys and null items are ignored, so the first config registered for a key
        // wins.
        if (!pools.containsKey(key) && poolItem != null) {
            poolItem.tag = key;
            pools.put(key, poolItem);
            if (poolItem.enabled) {
                setPoolSize(key, poolItem.count);
            }
        }
        return this;
    }
}
