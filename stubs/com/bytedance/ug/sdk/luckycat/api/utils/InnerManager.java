// Stand-in for the growth (luckycat) SDK's holder of the host's application context (not served).
package com.bytedance.ug.sdk.luckycat.api.utils;

import android.content.Context;

public class InnerManager {
    private static volatile Context context;

    public static void setContext(Context ctx) {
        context = ctx == null ? null : (ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx);
    }

    public static Context getContext() {
        return context;
    }
}
