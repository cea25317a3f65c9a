// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial;

import android.app.Activity;
import android.content.Context;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

/** A custom network's interstitial adapter: the mediation creates it for an interstitial unit of that network and hears its load, show and close. */
public abstract class MediationCustomInterstitialLoader extends MediationCustomLoader {
    /** What the mediation hears of this adapter. */
    public interface Events {
        void onLoad();
        void onFail(int code, String msg);
        void onShow();
        void onClosed();
    }

    private Events events;

    public abstract void showAd(Activity activity);

    /** The mediation's load of the network's slot through this adapter. */
    public final void loadFor(Context context, AdSlot slot, String slotId, Events events) {
        this.events = events;
        load(context, slot, new MediationCustomServiceConfig(slotId));
    }

    public void callLoadSuccess() {
        if (events != null) events.onLoad();
    }

    public void callLoadSuccess(double price) {
        callLoadSuccess();
    }

    @Override
    public void callLoadFail(int code, String msg) {
        if (events != null) events.onFail(code, msg);
    }

    public void callInterstitialShow() {
        if (events != null) events.onShow();
    }

    public void callInterstitialAdClick() {}

    public void callInterstitialClosed() {
        if (events != null) events.onClosed();
    }
}
