// Stand-in for the Tencent GDT ad SDK (not served): only what the app calls; nothing is fetched.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;
import standin.AdPlaceholder;

/** A banner: loadAD fills it with the placeholder, then receive and exposure follow. */
public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void setRefresh(int seconds) {}

    public void loadAD() {
        AdPlaceholder.post(() -> {
            AdPlaceholder.into(this);
            listener.onADReceive();
            listener.onADExposure();
        });
    }

    public boolean isValid() { return getChildCount() > 0; }
    public int getECPM() { return 0; }
    public void destroy() { removeAllViews(); }
}
