// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import java.util.Collections;
import java.util.Map;
import standin.AdPlaceholder;

/** showSplashView puts the placeholder into the container, fires shown, then the close (its end). */
public class CSJSplashAd {
    private final Context context;
    private final MediationBaseManager mediationManager = new MediationBaseManager();
    private SplashAdListener listener;
    private View view;

    public interface SplashAdListener {
        default void onSplashAdShow(CSJSplashAd ad) {}
        default void onSplashAdClick(CSJSplashAd ad) {}
        default void onSplashAdClose(CSJSplashAd ad, int closeType) {}
    }

    CSJSplashAd(Context context) {
        this.context = context;
    }

    public void setSplashAdListener(SplashAdListener listener) { this.listener = listener; }
    public void setDownloadListener(TTAppDownloadListener listener) {}
    public int getInteractionType() { return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE; }
    public Map<String, Object> getMediaExtraInfo() { return Collections.emptyMap(); }
    public MediationBaseManager getMediationManager() { return mediationManager; }

    public View getSplashView() {
        if (view == null && context != null) view = AdPlaceholder.view(context);
        return view;
    }

    public void showSplashView(ViewGroup container) {
        AdPlaceholder.into(container);
        fireShowAndEnd();
    }

    void fireShowAndEnd() {
        SplashAdListener l = listener;
        if (l == null) return;
        // Show is followed at once by close in one posted task, while the Pangle SDK closes a
        // splash only on skip or when its countdown ends.
        AdPlaceholder.post(() -> {
            l.onSplashAdShow(this);
            l.onSplashAdClose(this, 1);
        });
    }
}
