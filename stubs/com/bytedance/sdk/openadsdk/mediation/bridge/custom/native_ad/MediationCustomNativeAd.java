// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.view.View;

/** One ad of a custom network adapter; the adapter reports render, show and click through the call* methods. */
public abstract class MediationCustomNativeAd {
    private boolean expressAd;
    private double price;
    private boolean rendered;

    public void setExpressAd(boolean express) { this.expressAd = express; }
    public boolean isExpressAd() { return expressAd; }
    public void setBiddingPrice(double price) { this.price = price; }
    public double getBiddingPrice() { return price; }
    public View getExpressView() { return null; }
    public void render() {}
    public boolean hasDislike() { return false; }
    public boolean isRendered() { return rendered; }
    public void callRenderSuccess(float width, float height) { rendered = true; }
    public void callRenderFail(View view, int code, String msg) {}
    public void callAdShow() {}
    public void callAdClick() {}
    public void callDislikeSelected(int position, String value) {}
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, java.util.Map<String, Object> extra) {}
    public void onPause() {}
    public void onResume() {}
    public void onDestroy() {}
}
