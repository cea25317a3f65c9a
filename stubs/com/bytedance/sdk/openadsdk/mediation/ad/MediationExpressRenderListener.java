// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk.mediation.ad;

import android.view.View;

public interface MediationExpressRenderListener {
    default void onRenderFail(View view, String msg, int code) {}
    default void onAdClick() {}
    default void onAdShow() {}
    default void onRenderSuccess(View view, float width, float height, boolean isExpress) {}
}
