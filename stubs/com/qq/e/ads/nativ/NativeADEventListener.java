// Stand-in for the Tencent GDT ad SDK (not served): only what the app calls; nothing is fetched.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    default void onADExposed() {}
    default void onADClicked() {}
    default void onADError(AdError error) {}
    default void onADStatusChanged() {}
    default void onADExposureFailed(int errorCode) {}
}
