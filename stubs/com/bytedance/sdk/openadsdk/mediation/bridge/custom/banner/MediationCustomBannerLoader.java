// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.banner;

import android.view.View;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;

public abstract class MediationCustomBannerLoader extends MediationCustomLoader {
    public abstract View getAdView();

    public void callLoadSuccess() {}
    public void callLoadSuccess(double price) {}
    public void callBannerAdClick() {}
    public void callBannerAdShow() {}
    public void callBannerAdClosed() {}
}
