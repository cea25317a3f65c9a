// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.banner;

import android.content.Context;
import android.view.View;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

/** A custom network's banner adapter: the mediation creates it for a banner unit of that network and hears its load result. */
public abstract class MediationCustomBannerLoader extends MediationCustomLoader {
    /** What the mediation hears of this adapter's load: the banner's view, or the failure. */
    public interface LoadResult {
        void onLoad(View view);
        void onFail(int code, String msg);
    }

    private LoadResult result;

    public abstract View getAdView();

    /** The mediation's load of the network's slot: a banner (sub type 4) in the self-rendered style (2). */
    public final void loadFor(Context context, AdSlot slot, String slotId, LoadResult result) {
        this.result = result;
        load(context, slot, new MediationCustomServiceConfig(slotId, 4, 2));
    }

    public void callLoadSuccess() {
        if (result != null) result.onLoad(getAdView());
    }

    public void callLoadSuccess(double price) {
        callLoadSuccess();
    }

    @Override
    public void callLoadFail(int code, String msg) {
        if (result != null) result.onFail(code, msg);
    }

    public void callBannerAdClick() {}
    public void callBannerAdShow() {}
    public void callBannerAdClosed() {}
}
