/*
 * Half-page ad panel for the reader, following the same flow as the full-page panel but without
 * the VIP and reward controls. The close button logs an event and forwards to an optional
 * NativeAdCallback. bindAd centres one platform's ad view at its own size. hideAd hides the close
 * button and clears the ads while the frame stays visible. refreshStyle sets the foreground and
 * close icon from night mode or the page style.
 */
package com.hk.zalratec.widget.page.delegate.half_ad;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.hk.zalratec.R;
import com.hk.zalratec.ad.AdPlatform;
import com.hk.zalratec.ad.entity.NativeAdModel;
import com.hk.zalratec.ad2.NativeAdViews;
import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.callback.NativeAdCallback;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.module.read.setting.PageStyle;

public class AdReaderHalfView extends FrameLayout {
    private Context context;
    /**
     * Typed as a plain ViewGroup, since only removeAllViews, addView and visibility are used on
     * it.
     */
    private ViewGroup adContainer;
    private ImageView closeButton;
    private RelativeLayout.LayoutParams containerParams;
    private NativeAdCallback clickListener;

    public AdReaderHalfView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.layout_half_ad_read, this, true);
        // One params object centres every ad view at its wrapped size and is reused across binds.
        containerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        adContainer = findViewById(R.id.adContainer);
        closeButton = findViewById(R.id.adCloseButton);
        closeButton.setOnClickListener(v -> {
            //关闭点击  ad_clear_reward_close
            EventLogger.logEvent("ad_clear_reward_close");
            // Without a callback the close click only logs the event.
            if (clickListener != null) {
                clickListener.onNativeAdClose(closeButton);
            }
        });
        refreshStyle();
    }

    public void refreshStyle() {
        PageStyle pageStyle;
        // Night mode forces the night page style and adds a foreground overlay; otherwise the
        // user's style is used and the overlay removed.
        if (SettingManager.getInstance().isNightMode()) {
            pageStyle = PageStyle.THEME_NIGHT;
            this.setForeground(ContextCompat.getDrawable(context, R.drawable.ad_reader_full_bg));
        } else {
            pageStyle = SettingManager.getInstance().getPageStyle();
            this.setForeground(null);
        }
        closeButton.setImageResource(pageStyle.getAdCloseIcon());
    }


    public void hideAd() {
        closeButton.setVisibility(GONE);
        // The frame and container stay visible; only the close button and the ad views go.
        adContainer.removeAllViews();
    }

    public void bindAd(NativeAdModel nativeAd) {
        closeButton.setVisibility(VISIBLE);
        adContainer.setVisibility(VISIBLE);
        // Clearing before adding keeps at most one ad view in the container.
        adContainer.removeAllViews();
        // The platform code decides how the ad view is obtained; an unmatched code leaves the
        // container empty.
        if (nativeAd.getPlatform() == AdPlatform.TOUTIAO.getCode()) {
            View adView = nativeAd.getExpressAd().getExpressAdView();
            adContainer.addView(adView, containerParams);
        } else if (nativeAd.getPlatform() == AdPlatform.GDT.getCode()) {

            adContainer.addView(nativeAd.getNativeDdtExpressADView(), containerParams);
        } else if (nativeAd.getPlatform() == AdPlatform.BD.getCode()) {
            adContainer.addView(nativeAd.getBaiduNativeAd().getExpressAdView(), containerParams);
            // Requires the context to be an Activity, since the cast throws otherwise.
            nativeAd.getBaiduNativeAd().bindInteractionActivity((Activity) context);
        } else if (nativeAd.getPlatform() == AdPlatform.HUA_WEI.getCode()) {
            // This platform's view is built from the raw native ad through NativeAdViews instead
            // of being taken from the model.
            View view = NativeAdViews.createAdView(nativeAd.getHwNativeAd(), context);
            adContainer.addView(view, containerParams);
        }
    }

    public void setAdNativeClickListener(NativeAdCallback clickListener) {
        this.clickListener = clickListener;
    }
}
