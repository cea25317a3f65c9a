// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

/** Common base of the custom network adapters' loaders (the stand-in's own joint). */
public abstract class MediationCustomLoader {
    public static final int CLIENT_BIDDING = 1;
    private MediationCustomServiceConfig config;
    protected boolean loaded;
    protected int failCode;
    protected String failMsg;

    public abstract void load(Context context, AdSlot slot, MediationCustomServiceConfig config);

    public final void doLoad(Context context, AdSlot slot, MediationCustomServiceConfig config) {
        this.config = config;
        load(context, slot, config);
    }

    public boolean isClientBidding() { return config != null && config.getBiddingType() == CLIENT_BIDDING; }
    public int getBiddingType() { return config != null ? config.getBiddingType() : 0; }
    public void callLoadFail(int code, String msg) { failCode = code; failMsg = msg; }
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, java.util.Map<String, Object> extra) {}
    public void onPause() {}
    public void onResume() {}
    public void onDestroy() {}
    public boolean isLoaded() { return loaded; }
}
