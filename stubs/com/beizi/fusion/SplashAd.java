// Stand-in for the BeiZi ad SDK (not served): only what the app calls; nothing is fetched.
package com.beizi.fusion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import standin.AdPlaceholder;

/** Load answers loaded; a show puts the placeholder in, fires shown, then closed (its end). */
public class SplashAd {
    private final AdListener listener;
    private boolean cancelled;

    public SplashAd(Context context, View skipView, String adUnitId, AdListener listener, long totalTime) {
        this.listener = listener;
    }

    public void loadAd(int width, int height) {
        AdPlaceholder.post(() -> { if (!cancelled) listener.onAdLoaded(); });
    }

    public void setSupportRegionClick(boolean support) {}

    public void show(ViewGroup container) {
        AdPlaceholder.into(container);
        AdPlaceholder.post(() -> {
            if (cancelled) return;
            listener.onAdShown();
            listener.onAdTick(0);
            listener.onAdClosed();
        });
    }

    public int getECPM() { return 0; }
    public void cancel(Context context) { cancelled = true; }
}
