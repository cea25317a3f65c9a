// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import standin.AdPlaceholder;

/**
 * A placeholder native ad: title "Ad", one image; registering views shows it, a click on them reports the click.
 * A custom network's ad shows that network's express view.
 */
public class TTNativeAd {
    /**
     * Every placeholder gives the same text for title, description, button and source, and a null
     * logo, unlike real ads, which carry their own creative; the download and dislike setters and
     * destroy do nothing.
     */
    protected final Context context;
    protected final AdSlot slot;
    /** The custom network's ad this one passes on, or null for a placeholder. */
    private final MediationCustomNativeAd custom;
    private final MediationNativeManager mediationManager;
    private final int imageMode;
    private View adView;

    public interface AdInteractionListener {
        default void onAdClicked(View view, TTNativeAd ad) {}
        default void onAdCreativeClick(View view, TTNativeAd ad) {}
        default void onAdShow(TTNativeAd ad) {}
    }

    TTNativeAd(Context context, AdSlot slot, int imageMode) {
        this(context, slot, null, imageMode);
    }

    TTNativeAd(Context context, AdSlot slot, MediationCustomNativeAd custom) {
        this(context, slot, custom, TTAdConstant.IMAGE_MODE_LARGE_IMG);
    }

    private TTNativeAd(Context context, AdSlot slot, MediationCustomNativeAd custom, int imageMode) {
        this.context = context;
        this.slot = slot;
        this.custom = custom;
        this.imageMode = imageMode;
        this.mediationManager = new MediationNativeManager(custom != null && custom.isExpressAd());
    }

    public String getTitle() { return AdPlaceholder.TITLE; }
    public String getDescription() { return AdPlaceholder.TITLE; }
    public String getButtonText() { return AdPlaceholder.TITLE; }
    public String getSource() { return AdPlaceholder.TITLE; }
    public TTImage getIcon() { return new TTImage(100, 100, AdPlaceholder.IMAGE_URL); }
    public Bitmap getAdLogo() { return null; }
    public int getImageMode() { return imageMode; }
    public int getInteractionType() { return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE; }
    public Map<String, Object> getMediaExtraInfo() { return Collections.emptyMap(); }

    public List<TTImage> getImageList() {
        List<TTImage> images = new ArrayList<>();
        int w = slot != null && slot.getImgAcceptedWidth() > 0 ? slot.getImgAcceptedWidth() : 690;
        int h = slot != null && slot.getImgAcceptedHeight() > 0 ? slot.getImgAcceptedHeight() : 388;
        // There are always three images, whatever the image mode, sized from the slot or 690 by
        // 388 when it accepts no size.
        for (int i = 0; i < 3; i++) images.add(new TTImage(w, h, AdPlaceholder.IMAGE_URL));
        return images;
    }

    public View getAdView() {
        if (adView == null && custom != null) adView = custom.getExpressView();
        if (adView == null && context != null) adView = AdPlaceholder.view(context);
        return adView;
    }

    public MediationNativeManager getMediationManager() { return mediationManager; }

    public void setActivityForDownloadApp(Activity activity) {}
    public void setDownloadListener(TTAppDownloadListener listener) {}
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {}

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        registerViewForInteraction(container, clickViews, creativeViews, null, listener);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, View dislikeView, AdInteractionListener listener) {
        if (listener == null) return;
        if (clickViews != null) for (View v : clickViews) v.setOnClickListener(c -> listener.onAdClicked(c, this));
        if (creativeViews != null) for (View v : creativeViews) v.setOnClickListener(c -> listener.onAdCreativeClick(c, this));
        // Show is reported on registration, without waiting for the view to appear on screen.
        AdPlaceholder.post(() -> listener.onAdShow(this));
    }

    /** A video ad plays (the placeholder view) in the binder's media view. */
    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews, List<View> directDownloadViews, AdInteractionListener listener, MediationViewBinder binder) {
        if ((imageMode == TTAdConstant.IMAGE_MODE_VIDEO || imageMode == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL) && binder != null && container != null) {
            AdPlaceholder.into(container.findViewById(binder.mediaViewId));
        }
        registerViewForInteraction(container, clickViews, creativeViews, null, listener);
    }

    public void destroy() {}
}
