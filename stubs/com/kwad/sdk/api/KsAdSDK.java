// Stand-in for the Kuaishou ad SDK (not served): only what the app calls; nothing is fetched.
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();
    private static Context context;

    private KsAdSDK() {}

    public static boolean init(Context ctx, SdkConfig config) {
        context = ctx != null ? ctx.getApplicationContext() : null;
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    public static String getSDKVersion() {
        return "stand-in";
    }

    static Context getContext() {
        return context;
    }
}
