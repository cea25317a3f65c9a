// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;

public abstract class MediationCustomInterstitialLoader extends MediationCustomLoader {
    public abstract void showAd(Activity activity);

    public void callLoadSuccess() {}
    public void callLoadSuccess(double price) {}
    public void callInterstitialShow() {}
    public void callInterstitialAdClick() {}
    public void callInterstitialClosed() {}
}
