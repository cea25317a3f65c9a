// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import standin.AdPlaceholder;

/** Base of a custom network adapter's initialiser; the adapter calls callInitSuccess when ready. */
public abstract class MediationCustomInitLoader {
    private boolean init;
    /** The mediation's loads of this network that wait for its init. */
    private final List<Runnable> waiting = new ArrayList<>();

    public abstract void initializeADN(Context context, MediationCustomInitConfig config, Map<String, Object> extra);

    public abstract String getNetworkSdkVersion();

    public String getSdkInfo(Context context, Map<String, Object> extra) { return ""; }
    public String getBiddingToken(Context context, Map<String, Object> extra) { return ""; }

    public final void callInitSuccess() {
        List<Runnable> ready;
        synchronized (this) {
            init = true;
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable load : ready) AdPlaceholder.post(load);
    }

    public final synchronized boolean isInit() { return init; }

    /** The mediation's load of this network: at once once its init has succeeded, else when it does. */
    public final void afterInit(Runnable load) {
        synchronized (this) {
            if (!init) {
                waiting.add(load);
                return;
            }
        }
        load.run();
    }
}
