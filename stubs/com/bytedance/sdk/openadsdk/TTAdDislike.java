// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    void showDislikeDialog();

    interface DislikeInteractionCallback {
        default void onShow() {}
        default void onSelected(int position, String value, boolean enforce) {}
        default void onCancel() {}
    }
}
