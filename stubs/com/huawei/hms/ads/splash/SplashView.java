// Stand-in for the Huawei ads kit (not served): only what the app calls; nothing is fetched.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import com.huawei.hms.ads.AdParam;
import standin.AdPlaceholder;

/** load fills the view with the placeholder: loaded, showed, then dismissed (its end). */
public class SplashView extends RelativeLayout {
    private SplashAdDisplayListener displayListener;

    public abstract static class SplashAdLoadListener {
        public void onAdLoaded() {}
        public void onAdFailedToLoad(int errorCode) {}
        public void onAdDismissed() {}
    }

    public SplashView(Context context) {
        super(context);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLogo(View logo) {}
    public void setSloganResId(int resId) {}
    public void setMediaNameResId(int resId) {}
    public void setLogoResId(int resId) {}
    public void setAdDisplayListener(SplashAdDisplayListener listener) { displayListener = listener; }

    public void load(String adId, int orientation, AdParam param, SplashAdLoadListener listener) {
        AdPlaceholder.post(() -> {
            AdPlaceholder.into(this);
            if (listener != null) listener.onAdLoaded();
            if (displayListener != null) displayListener.onAdShowed();
            if (listener != null) listener.onAdDismissed();
        });
    }

    public void destroyView() { removeAllViews(); }
}
