// Stand-in for the Huawei ads kit (HiAd) (not served): only what the app calls; nothing is fetched.
package com.huawei.openalliance.ad.inter;

import android.content.Context;

public class HiAd {
    private static HiAd instance;

    private HiAd() {}

    public static synchronized HiAd getInstance(Context context) {
        if (instance == null) instance = new HiAd();
        return instance;
    }

    public void enableUserInfo(boolean enable) {}

    public void initLog(boolean enable, int level) {}
}
