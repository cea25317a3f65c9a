// Stand-in for the Huawei ads kit (not served): only what the app calls; nothing is fetched.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import standin.AdPlaceholder;

/** A banner: loadAd fills it with the placeholder, then loaded and impression follow. */
public class BannerView extends FrameLayout {
    private AdListener listener = new AdListener();

    public BannerView(Context context) {
        super(context);
        setOnClickListener(v -> listener.onAdClicked());
    }

    public void setAdId(String adId) {}
    public void setBannerAdSize(BannerAdSize size) {}
    public void setBannerRefresh(long seconds) {}
    public void setAdListener(AdListener listener) { this.listener = listener != null ? listener : new AdListener(); }

    public void loadAd(AdParam param) {
        AdPlaceholder.post(() -> {
            AdPlaceholder.into(this);
            listener.onAdLoaded();
            listener.onAdImpression();
        });
    }

    public void destroy() { removeAllViews(); }
}
