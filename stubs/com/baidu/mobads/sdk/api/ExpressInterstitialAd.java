// Stand-in for the Baidu mobads SDK (not served): only what the app calls; nothing is fetched.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import standin.AdPlaceholder;

/** Load answers loaded and cached; a show fires exposed, then the close. */
public class ExpressInterstitialAd {
    private ExpressInterstitialListener listener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String adPlaceId) {}

    public void setLoadListener(ExpressInterstitialListener listener) { this.listener = listener; }

    public void load() {
        AdPlaceholder.post(() -> {
            ready = true;
            if (listener == null) return;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public boolean isReady() { return ready; }

    public void show(Activity activity) {
        if (!ready) return;
        ready = false;
        AdPlaceholder.post(() -> {
            if (listener == null) return;
            listener.onADExposed();
            listener.onAdClose();
        });
    }

    public void show() { show(null); }
    public void destroy() {}
}
