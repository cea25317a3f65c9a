// Stand-in for the Tencent GDT ad SDK (not served): only what the app calls; nothing is fetched.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import java.util.Arrays;
import java.util.List;
import standin.AdPlaceholder;

/** A placeholder self-render ad: binding it to its container reports the exposure; its views report clicks. */
public class NativeUnifiedADData {
    /**
     * A placeholder self-render ad with fixed text and image, eCPM 0, valid until its
     * creation-time expiry; binding sets click handlers on clickViews and posts one exposure,
     * ignoring container, logo params and CTA views.
     */
    private final long expiry = AdPlaceholder.expiry();
    private NativeADEventListener listener;

    NativeUnifiedADData() {}

    public String getTitle() { return AdPlaceholder.TITLE; }
    public String getDesc() { return AdPlaceholder.TITLE; }
    public String getIconUrl() { return AdPlaceholder.IMAGE_URL; }
    public String getImgUrl() { return AdPlaceholder.IMAGE_URL; }
    public List<String> getImgList() { return Arrays.asList(AdPlaceholder.IMAGE_URL, AdPlaceholder.IMAGE_URL, AdPlaceholder.IMAGE_URL); }
    /** 2 = one large picture. */
    public int getAdPatternType() { return 2; }
    public boolean isAppAd() { return false; }
    public int getAppStatus() { return 0; }
    public int getECPM() { return 0; }
    public boolean isValid() { return System.currentTimeMillis() < expiry; }

    public void setNativeAdEventListener(NativeADEventListener listener) { this.listener = listener; }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        if (clickViews != null) for (View v : clickViews) v.setOnClickListener(c -> { if (listener != null) listener.onADClicked(); });
        AdPlaceholder.post(() -> { if (listener != null) listener.onADExposed(); });
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews, List<View> ctaViews) {
        bindAdToView(context, container, logoParams, clickViews);
    }

    public void resume() {}
    public void destroy() {}
}
