// Stand-in for the BeiZi ad SDK (not served): only what the app calls; nothing is fetched.
package com.beizi.fusion;

public interface AdListener {
    default void onAdLoaded() {}
    default void onAdShown() {}
    default void onAdFailedToLoad(int code) {}
    default void onAdClosed() {}
    default void onAdTick(long millisUntilFinished) {}
    default void onAdClicked() {}
}
