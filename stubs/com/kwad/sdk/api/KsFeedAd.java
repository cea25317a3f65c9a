// Stand-in for the Kuaishou ad SDK (not served): only what the app calls; nothing is fetched.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import standin.AdPlaceholder;

/** A template feed ad: its view is the placeholder; getting it reports the show, a click on it the click. */
public class KsFeedAd {
    private AdInteractionListener listener;
    private View view;

    public interface AdInteractionListener {
        default void onAdClicked() {}
        default void onAdShow() {}
        default void onDislikeClicked() {}
        default void onDownloadTipsDialogShow() {}
        default void onDownloadTipsDialogDismiss() {}
    }

    public interface AdRenderListener {
        default void onAdRenderSuccess(View view) {}
        default void onAdRenderFailed(int code, String msg) {}
    }

    KsFeedAd() {}

    /** Renders the placeholder view and reports it. */
    public void render(AdRenderListener listener) {
        View v = view != null || KsAdSDK.getContext() == null ? view : getFeedView(KsAdSDK.getContext());
        AdPlaceholder.post(() -> {
            if (listener == null) return;
            if (v != null) listener.onAdRenderSuccess(v); else listener.onAdRenderFailed(-1, "no context");
        });
    }

    public void setAdInteractionListener(AdInteractionListener listener) { this.listener = listener; }
    public int getECPM() { return 0; }

    public View getFeedView(Context context) {
        if (view == null) {
            view = AdPlaceholder.view(context);
            view.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(); });
            AdPlaceholder.post(() -> { if (listener != null) listener.onAdShow(); });
        }
        return view;
    }
}
