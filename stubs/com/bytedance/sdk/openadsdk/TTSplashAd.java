// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk;

import android.view.View;

/** The older splash type; the app only keeps it in a field. */
public interface TTSplashAd {
    View getSplashView();
}
