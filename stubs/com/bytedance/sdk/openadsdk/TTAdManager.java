// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import java.util.HashMap;
import java.util.Map;

public class TTAdManager {
    private final Context context;
    /** Per custom network (its init adapter's class), the init adapter this SDK start began, for all its loaders. */
    private final Map<String, MediationCustomInitLoader> networks = new HashMap<>();

    TTAdManager(Context context) {
        this.context = context;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context != null ? context : this.context, networks);
    }

    public String getSDKVersion() {
        return "stand-in";
    }
}
