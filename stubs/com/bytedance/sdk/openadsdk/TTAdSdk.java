// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Init never fails in this stub: init marks the SDK initialised at once and each callback posts
 * success, whereas the real SDK can report fail.
 */
public final class TTAdSdk {
    private static TTAdManager manager;
    private static boolean initialized;

    public interface InitCallback {
        void success();
        void fail(int code, String msg);
    }

    public interface Callback {
        void success();
        void fail(int code, String msg);
    }

    private TTAdSdk() {}

    public static void init(Context context, TTAdConfig config) {
        manager = new TTAdManager(context.getApplicationContext());
        initialized = true;
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        init(context, config);
        if (callback != null) standin.AdPlaceholder.post(callback::success);
    }

    public static void start(Callback callback) {
        if (callback != null) standin.AdPlaceholder.post(callback::success);
    }

    public static boolean isInitSuccess() {
        return initialized;
    }

    public static TTAdManager getAdManager() {
        if (manager == null) manager = new TTAdManager(null);
        return manager;
    }
}
