// Stand-in for the Baidu mobads SDK (not served): only what the app calls; nothing is fetched.
package com.baidu.mobads.sdk.api;

import android.view.View;
import java.util.Arrays;
import java.util.List;
import standin.AdPlaceholder;

/** A self-render placeholder ad; registering views reports the exposure, the views report clicks. */
public class NativeResponse {
    public interface AdInteractionListener {
        default void onAdClick() {}
        default void onADExposed() {}
        default void onADExposureFailed(int reason) {}
        default void onADStatusChanged() {}
        default void onAdUnionClick() {}
    }

    NativeResponse() {}

    public String getTitle() { return AdPlaceholder.TITLE; }
    public String getDesc() { return AdPlaceholder.TITLE; }
    public String getBrandName() { return AdPlaceholder.TITLE; }
    public String getActButtonString() { return AdPlaceholder.TITLE; }
    public String getImageUrl() { return AdPlaceholder.IMAGE_URL; }
    public String getIconUrl() { return AdPlaceholder.IMAGE_URL; }
    public String getAdLogoUrl() { return AdPlaceholder.IMAGE_URL; }
    public String getBaiduLogoUrl() { return AdPlaceholder.IMAGE_URL; }
    public List<String> getMultiPicUrls() { return Arrays.asList(AdPlaceholder.IMAGE_URL, AdPlaceholder.IMAGE_URL, AdPlaceholder.IMAGE_URL); }
    /** 1 = landing page. */
    public int getAdActionType() { return 1; }
    /** 28 = one large image. */
    public int getStyleType() { return 28; }
    public int getDownloadStatus() { return -1; }
    public String getECPMLevel() { return "0"; }

    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        if (listener == null) return;
        if (clickViews != null) for (View v : clickViews) v.setOnClickListener(c -> listener.onAdClick());
        if (creativeViews != null) for (View v : creativeViews) v.setOnClickListener(c -> listener.onAdClick());
        // This stub reports exposure right after registration, whether or not the view is on
        // screen; the Baidu SDK reports it when the ad actually becomes visible.
        AdPlaceholder.post(listener::onADExposed);
    }
}
