// Stand-in for the Kuaishou ad SDK (not served): only what the app calls; nothing is fetched.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import standin.AdPlaceholder;

/**
 * A self-render ad of the material type its loader gives, with its unit's texts and images from the stand-in server's
 * ad zones ("title", "description", "action", "images": paths on that server; the first image is also its icon), or
 * placeholder texts and one image when its unit has none; registering views reports the show and clicks. A video
 * ad's video view is the placeholder view.
 */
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

    private final int materialType;
    private final String title, description, action;
    private final List<String> images = new ArrayList<>();

    KsNativeAd(int materialType, JsonObject unit) {
        this.materialType = materialType;
        boolean own = unit != null && unit.has("title");
        title = own ? unit.get("title").getAsString() : AdPlaceholder.TITLE;
        description = own ? unit.get("description").getAsString() : AdPlaceholder.TITLE;
        action = own ? unit.get("action").getAsString() : AdPlaceholder.TITLE;
        if (!own) images.add(AdPlaceholder.IMAGE_URL);
        else for (JsonElement path : unit.getAsJsonArray("images")) {
            images.add(backend.BackendServer.start() + path.getAsString());
        }
    }

    /** 1 = video, 2 = one image, 3 = three images. */
    public int getMaterialType() { return materialType; }
    /** 2 = landing page. */
    public int getInteractionType() { return 2; }
    public String getAdDescription() { return description; }
    public String getActionDescription() { return action; }
    public String getAppName() { return title; }
    public String getProductName() { return title; }
    public String getAdSource() { return AdPlaceholder.TITLE; }
    public String getAppIconUrl() { return images.get(0); }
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
    public List<KsImage> getImageList() {
        List<KsImage> list = new ArrayList<>();
        for (String url : materialType == 3 ? images : images.subList(0, 1)) list.add(new KsImage(url));
        return list;
    }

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
