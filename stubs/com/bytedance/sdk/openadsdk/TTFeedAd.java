// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import standin.AdPlaceholder;

public class TTFeedAd extends TTNativeAd {
    private MediationExpressRenderListener renderListener;

    TTFeedAd(Context context, AdSlot slot, int imageMode) {
        super(context, slot, imageMode);
    }

    TTFeedAd(Context context, AdSlot slot, MediationCustomNativeAd custom) {
        super(context, slot, custom);
    }

    public double getVideoDuration() { return 0; }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.renderListener = listener;
    }

    /** Renders the placeholder view and reports it through the express render listener. */
    public void render() {
        if (renderListener == null) return;
        AdPlaceholder.post(() -> renderListener.onRenderSuccess(getAdView(), -1f, -2f, true));
    }
}
