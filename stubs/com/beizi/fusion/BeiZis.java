// Stand-in for the BeiZi ad SDK (not served): only what the app calls; nothing is fetched.
package com.beizi.fusion;

import android.content.Context;

public final class BeiZis {
    private static String appId;

    private BeiZis() {}

    public static void init(Context context, String id) {
        appId = id;
    }

    public static void init(Context context, String id, Object customController, String config, String oaid) {
        init(context, id);
    }

    public static void setDownloadDirect(boolean direct) {}

    public static String getSdkVersion() {
        return "stand-in";
    }
}
