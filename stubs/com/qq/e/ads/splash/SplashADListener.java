// Stand-in for the Tencent GDT ad SDK (not served): only what the app calls; nothing is fetched.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    default void onADDismissed() {}
    default void onNoAD(AdError error) {}
    default void onADPresent() {}
    default void onADClicked() {}
    default void onADTick(long millisUntilFinished) {}
    default void onADExposure() {}
    default void onADLoaded(long expireTimestamp) {}
}
