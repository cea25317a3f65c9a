// Stand-in for the BeiZi ad SDK (not served): only what the app calls; nothing is fetched.
package com.beizi.fusion;

import android.content.Context;
import android.view.View;
import standin.AdPlaceholder;

/** A template ad: load answers with the placeholder view and reports it shown. */
public class NativeAd {
    private final Context context;
    private final NativeAdListener listener;

    public NativeAd(Context context, String adUnitId, NativeAdListener listener, long timeout, int modelType) {
        this.context = context;
        this.listener = listener;
    }

    public void loadAd(float width, float height) {
        AdPlaceholder.post(() -> {
            View view = AdPlaceholder.view(context);
            view.setOnClickListener(v -> listener.onAdClick());
            listener.onAdLoaded(view);
            listener.onAdShown();
        });
    }

    public int getECPM() { return 0; }
    public void resume() {}
    public void destroy() {}
}
