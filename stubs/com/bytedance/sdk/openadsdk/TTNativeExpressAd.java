// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import standin.AdPlaceholder;

/** A placeholder express ad: render() makes its view and reports it rendered and shown. */
public class TTNativeExpressAd {
    /**
     * render() always succeeds here, unlike the real SDK, which can report onRenderFail; it gives
     * the slot's accepted size, or 0 with no slot, then a show. The dislike, download and
     * slide-interval setters are ignored.
     */
    private final Context context;
    private final AdSlot slot;
    private final MediationNativeManager mediationManager = new MediationNativeManager();
    private ExpressAdInteractionListener listener;
    private View view;

    public interface ExpressAdInteractionListener {
        default void onAdClicked(View view, int type) {}
        default void onAdShow(View view, int type) {}
        default void onRenderFail(View view, String msg, int code) {}
        default void onRenderSuccess(View view, float width, float height) {}
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        default void onAdDismiss() {}
    }

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    /** The ad of a custom network's banner unit, whose view the network's adapter made. */
    TTNativeExpressAd(Context context, AdSlot slot, View view) {
        this(context, slot);
        this.view = view;
    }

    public View getExpressAdView() {
        if (view == null && context != null) {
            view = AdPlaceholder.view(context);
            view.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(v, getInteractionType()); });
        }
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) { this.listener = listener; }
    public void setExpressInteractionListener(AdInteractionListener listener) { this.listener = listener; }
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {}
    public void setDownloadListener(TTAppDownloadListener listener) {}
    public void setSlideIntervalTime(int ms) {}
    public int getInteractionType() { return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE; }
    public int getImageMode() { return TTAdConstant.IMAGE_MODE_LARGE_IMG; }
    public java.util.Map<String, Object> getMediaExtraInfo() { return java.util.Collections.emptyMap(); }
    public MediationNativeManager getMediationManager() { return mediationManager; }

    public void render() {
        View v = getExpressAdView();
        float w = slot != null ? slot.getExpressViewAcceptedWidth() : 0;
        float h = slot != null ? slot.getExpressViewAcceptedHeight() : 0;
        AdPlaceholder.post(() -> {
            if (listener == null) return;
            listener.onRenderSuccess(v, w, h);
            listener.onAdShow(v, getInteractionType());
        });
    }

    public void destroy() {}
}
