// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import java.util.Map;

/** Base of a custom network adapter's initialiser; the adapter calls callInitSuccess when ready. */
public abstract class MediationCustomInitLoader {
    private boolean init;

    public abstract void initializeADN(Context context, MediationCustomInitConfig config, Map<String, Object> extra);

    public abstract String getNetworkSdkVersion();

    public String getSdkInfo(Context context, Map<String, Object> extra) { return ""; }
    public String getBiddingToken(Context context, Map<String, Object> extra) { return ""; }
    public final void callInitSuccess() { init = true; }
    public final boolean isInit() { return init; }
}
