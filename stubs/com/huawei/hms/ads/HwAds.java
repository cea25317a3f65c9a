// Stand-in for the Huawei ads kit (not served): only what the app calls; nothing is fetched.
package com.huawei.hms.ads;

import android.content.Context;

public final class HwAds {
    private HwAds() {}

    public static void init(Context context) {}
}
