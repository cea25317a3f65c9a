// Stand-in for the BeiZi ad SDK (not served): only what the app calls; nothing is fetched.
package com.beizi.fusion;

import android.view.View;

public interface NativeAdListener {
    default void onAdLoaded(View view) {}
    default void onAdFailed(int code) {}
    default void onAdShown() {}
    default void onAdClosed() {}
    default void onAdClosed(View view) {}
    default void onAdClick() {}
}
