// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import java.util.Collections;
import java.util.Map;
import standin.AdPlaceholder;

/** A show fires shown, video complete, then the close; a custom network's ad shows through its adapter, whose show and first close it passes on. */
public class TTFullScreenVideoAd {
    private final long expiry = AdPlaceholder.expiry();
    private final MediationBaseManager mediationManager = new MediationBaseManager();
    private FullScreenVideoAdInteractionListener listener;
    /** The custom network's adapter that loaded this ad, or null for a placeholder. */
    private final MediationCustomInterstitialLoader custom;
    private boolean closed;

    public interface FullScreenVideoAdInteractionListener {
        default void onAdShow() {}
        default void onAdVideoBarClick() {}
        default void onAdClose() {}
        default void onVideoComplete() {}
        default void onSkippedVideo() {}
    }

    TTFullScreenVideoAd() {
        this(null);
    }

    TTFullScreenVideoAd(MediationCustomInterstitialLoader custom) {
        this.custom = custom;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) { this.listener = listener; }
    public void setDownloadListener(TTAppDownloadListener listener) {}
    public int getInteractionType() { return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE; }
    public long getExpirationTimestamp() { return expiry; }
    public Map<String, Object> getMediaExtraInfo() { return Collections.emptyMap(); }
    public MediationBaseManager getMediationManager() { return mediationManager; }

    public void showFullScreenVideoAd(Activity activity) {
        if (custom != null) {
            custom.showAd(activity);
            return;
        }
        FullScreenVideoAdInteractionListener l = listener;
        if (l == null) return;
        AdPlaceholder.post(() -> {
            l.onAdShow();
            l.onVideoComplete();
            l.onAdClose();
        });
    }

    void customShown() {
        if (listener != null) listener.onAdShow();
    }

    void customClosed() {
        if (listener != null && !closed) listener.onAdClose();
        closed = true;
    }
}
