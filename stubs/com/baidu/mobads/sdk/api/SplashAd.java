// Stand-in for the Baidu mobads SDK (not served): only what the app calls; nothing is fetched.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;
import standin.AdPlaceholder;

/** Load answers loaded; a show puts the placeholder in, fires present and exposed, then dismissed (its end). */
public class SplashAd {
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, SplashInteractionListener listener) {
        this.listener = listener;
    }

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this(context, adPlaceId, listener);
    }

    public void load() {
        AdPlaceholder.post(() -> {
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        AdPlaceholder.into(container);
        AdPlaceholder.post(() -> {
            listener.onAdPresent();
            listener.onAdExposed();
            listener.onAdDismissed();
        });
    }

    public void loadAndShow(ViewGroup container) {
        AdPlaceholder.post(() -> {
            listener.onADLoaded();
            show(container);
        });
    }

    public void destroy() {}
}
