// Stand-in for the Tencent GDT ad SDK (not served): only what the app calls; nothing is fetched.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import com.qq.e.ads.cfg.VideoOption;
import standin.AdPlaceholder;

/** Load answers receive, cached, rendered; a show fires opened and exposure, then the close. */
public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {}
    public void setMinVideoDuration(int seconds) {}
    public void setMaxVideoDuration(int seconds) {}

    public void loadAD() {
        AdPlaceholder.post(() -> {
            loaded = true;
            listener.onADReceive();
            listener.onVideoCached();
            listener.onRenderSuccess();
        });
    }

    public void loadFullScreenAD() { loadAD(); }

    public void show() {
        if (!loaded) return;
        loaded = false;
        AdPlaceholder.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
            listener.onADClosed();
        });
    }

    public void show(Activity activity) { show(); }
    public void showFullScreenAD(Activity activity) { show(); }
    public boolean isValid() { return loaded; }
    public int getECPM() { return 0; }
    public void close() {}
    public void destroy() {}
}
