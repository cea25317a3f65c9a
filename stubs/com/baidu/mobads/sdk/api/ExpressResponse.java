// Stand-in for the Baidu mobads SDK (not served): only what the app calls; nothing is fetched.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import standin.AdPlaceholder;

/** A template ad: render() makes the placeholder view and reports it rendered and exposed. */
public class ExpressResponse {
    private final Context context;
    private ExpressInteractionListener listener;
    private View view;

    public interface ExpressInteractionListener {
        default void onAdClick() {}
        default void onAdExposed() {}
        default void onAdRenderFail(View view, String reason, int code) {}
        default void onAdRenderSuccess(View view, float width, float height) {}
        default void onAdUnionClick() {}
    }

    ExpressResponse(Context context) {
        this.context = context;
    }

    public void bindInteractionActivity(android.app.Activity activity) {}
    public void setInteractionListener(ExpressInteractionListener listener) { this.listener = listener; }
    public String getECPMLevel() { return "0"; }
    public boolean isAdAvailable() { return true; }

    public View getExpressAdView() {
        if (view == null && context != null) {
            view = AdPlaceholder.view(context);
            view.setOnClickListener(v -> { if (listener != null) listener.onAdClick(); });
        }
        return view;
    }

    public void render() {
        View v = getExpressAdView();
        AdPlaceholder.post(() -> {
            if (listener == null) return;
            // Render always succeeds in this stub and fires exposure at once, whereas the Baidu
            // SDK renders a fetched template and reports exposure when the ad is shown.
            listener.onAdRenderSuccess(v, -1f, -2f);
            listener.onAdExposed();
        });
    }

    public void destroy() {}
}
