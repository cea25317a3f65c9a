// Stand-in for the Tencent GDT ad SDK (not served): only what the app calls; nothing is fetched.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;
import standin.AdPlaceholder;

/** Fetch answers loaded; a show puts the placeholder in, fires present, exposure, then dismissed (its end). */
public class SplashAD {
    private final SplashADListener listener;
    private boolean loaded;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.listener = listener;
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener);
    }

    public void preLoad() {}

    public void fetchAdOnly() {
        AdPlaceholder.post(() -> {
            loaded = true;
            listener.onADLoaded(AdPlaceholder.expiry());
        });
    }

    public void showAd(ViewGroup container) {
        AdPlaceholder.into(container);
        AdPlaceholder.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
            listener.onADTick(0);
            listener.onADDismissed();
        });
    }

    public void fetchAndShowIn(ViewGroup container) {
        AdPlaceholder.post(() -> {
            loaded = true;
            listener.onADLoaded(AdPlaceholder.expiry());
            showAd(container);
        });
    }

    public boolean isValid() { return loaded; }
    public int getECPM() { return 0; }
}
