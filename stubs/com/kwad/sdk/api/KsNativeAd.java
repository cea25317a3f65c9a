// Stand-in for the Kuaishou ad SDK (not served): only what the app calls; nothing is fetched.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import standin.AdPlaceholder;

/** A self-render ad with placeholder texts and one image; registering views reports the show and clicks. */
public class KsNativeAd {
    public interface AdInteractionListener {
        default boolean handleDownloadDialog(DialogInterface.OnClickListener listener) { return false; }
        default void onAdClicked(View view, KsNativeAd ad) {}
        default void onAdShow(KsNativeAd ad) {}
        default void onDownloadTipsDialogShow() {}
        default void onDownloadTipsDialogDismiss() {}
    }

    public interface VideoPlayListener {
        default void onVideoPlayReady() {}
        default void onVideoPlayStart() {}
        default void onVideoPlayPause() {}
        default void onVideoPlayResume() {}
        default void onVideoPlayComplete() {}
        default void onVideoPlayError(int what, int extra) {}
    }

    KsNativeAd() {}

    /** 2 = one image. */
    public int getMaterialType() { return 2; }
    /** 2 = landing page. */
    public int getInteractionType() { return 2; }
    public String getAdDescription() { return AdPlaceholder.TITLE; }
    public String getActionDescription() { return AdPlaceholder.TITLE; }
    public String getAppName() { return AdPlaceholder.TITLE; }
    public String getProductName() { return AdPlaceholder.TITLE; }
    public String getAdSource() { return AdPlaceholder.TITLE; }
    public String getAppIconUrl() { return AdPlaceholder.IMAGE_URL; }
    public String getAdSourceLogoUrl(int type) { return AdPlaceholder.IMAGE_URL; }
    public String getAppPackageName() { return null; }
    public String getAppVersion() { return null; }
    public String getCorporationName() { return null; }
    public long getAppPackageSize() { return 0; }
    public String getAppPrivacyUrl() { return null; }
    public String getPermissionInfo() { return null; }
    public String getPermissionInfoUrl() { return null; }
    public float getAppScore() { return 0; }
    public String getAppDownloadCountDes() { return null; }
    public int getECPM() { return 0; }
    public List<KsImage> getImageList() { return Arrays.asList(new KsImage(AdPlaceholder.IMAGE_URL)); }

    public void setDownloadListener(KsApkDownloadListener listener) {}
    public void setVideoPlayListener(VideoPlayListener listener) {}

    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        return AdPlaceholder.view(context);
    }

    public void registerViewForInteraction(Activity activity, ViewGroup container, Map<View, Integer> clickViews, AdInteractionListener listener) {
        if (listener == null) return;
        if (clickViews != null) for (View v : clickViews.keySet()) v.setOnClickListener(c -> listener.onAdClicked(c, this));
        AdPlaceholder.post(() -> listener.onAdShow(this));
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        if (listener == null) return;
        if (clickViews != null) for (View v : clickViews) v.setOnClickListener(c -> listener.onAdClicked(c, this));
        AdPlaceholder.post(() -> listener.onAdShow(this));
    }
}
