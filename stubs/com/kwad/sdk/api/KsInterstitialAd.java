// Stand-in for the Kuaishou ad SDK (not served): only what the app calls; nothing is fetched.
package com.kwad.sdk.api;

import android.app.Activity;
import standin.AdPlaceholder;

/** A show fires shown and the video's start and end, then the close. */
public class KsInterstitialAd {
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        default void onAdClicked() {}
        default void onAdShow() {}
        default void onAdClosed() {}
        default void onPageDismiss() {}
        default void onVideoPlayError(int code, int extra) {}
        default void onVideoPlayEnd() {}
        default void onVideoPlayStart() {}
        default void onSkippedAd() {}
    }

    KsInterstitialAd() {}

    public void setAdInteractionListener(AdInteractionListener listener) { this.listener = listener; }
    public int getECPM() { return 0; }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        AdInteractionListener l = listener;
        if (l == null) return;
        AdPlaceholder.post(() -> {
            l.onAdShow();
            l.onVideoPlayStart();
            l.onVideoPlayEnd();
            l.onAdClosed();
            l.onPageDismiss();
        });
    }
}
