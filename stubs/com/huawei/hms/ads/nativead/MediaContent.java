// Stand-in for the Huawei ads kit (not served): only what the app calls; nothing is fetched.
package com.huawei.hms.ads.nativead;

public class MediaContent {
    public float getAspectRatio() { return 16f / 9f; }
}
