// Stand-in for the Huawei ads kit (not served): only what the app calls; nothing is fetched.
package com.huawei.hms.ads;

public class AdListener {
    public void onAdClosed() {}
    public void onAdFailed(int errorCode) {}
    public void onAdLeave() {}
    public void onAdOpened() {}
    public void onAdLoaded() {}
    public void onAdClicked() {}
    public void onAdImpression() {}
}
