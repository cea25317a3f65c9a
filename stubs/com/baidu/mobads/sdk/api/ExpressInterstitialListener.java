// Stand-in for the Baidu mobads SDK (not served): only what the app calls; nothing is fetched.
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    default void onADLoaded() {}
    default void onAdClick() {}
    default void onAdClose() {}
    default void onAdFailed(int code, String msg) {}
    default void onNoAd(int code, String msg) {}
    default void onADExposed() {}
    default void onADExposureFailed() {}
    default void onVideoDownloadSuccess() {}
    default void onVideoDownloadFailed() {}
    default void onLpClosed() {}
    default void onAdCacheSuccess() {}
    default void onAdCacheFailed() {}
}
