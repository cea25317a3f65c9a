// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import java.util.Map;

/**
 * Common base of the custom network adapters' loaders. The stand-in's mediation runs no client
 * bidding, so the adapters report their loads without a price.
 */
public abstract class MediationCustomLoader {
    public abstract void load(Context context, AdSlot slot, MediationCustomServiceConfig config);

    public boolean isClientBidding() { return false; }
    public int getBiddingType() { return 0; }
    public void callLoadFail(int code, String msg) {}
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {}
    public void onPause() {}
    public void onResume() {}
    public void onDestroy() {}
}
