/*
 * Ad panel for the listening screen, hidden until an ad arrives. bindAd shows the panel, its close
 * button and one platform's ad view centred in a rounded container. hideAd removes the ad and
 * hides the whole panel again. Closing logs an event and forwards to the optional
 * NativeAdCallback. refreshStyle takes the close icon from the reader page style, with night mode
 * forcing the night style, a foreground overlay and a darker container fill.
 */
package com.hk.zalratec.widget.page.delegate.half_ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import com.dalreto.base.ui.widget.shape.ShapeRelativeLayout;

public class AdListenView extends FrameLayout {
    private Context context;
    private ShapeRelativeLayout adContainer;
    private ImageView closeButton;
    private RelativeLayout.LayoutParams containerParams;
    private NativeAdCallback clickListener;

    public AdListenView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.layout_listen_ad, this, true);
        // Ads fill the container's height but keep their own width, centred.
        containerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        adContainer = findViewById(R.id.adContainer);
        closeButton = findViewById(R.id.adCloseButton);
        closeButton.setOnClickListener(v -> {
            //关闭点击  ad_clear_reward_close
            EventLogger.logEvent("ad_clear_reward_close");
            if (clickListener != null) {
                clickListener.onNativeAdClose(closeButton);
            }
        });

        // The panel starts hidden and takes no layout space until the first bindAd.
        this.setVisibility(GONE);
        refreshStyle();
    }

    public void refreshStyle() {
        PageStyle pageStyle;
        if (SettingManager.getInstance().isNightMode()) {
            pageStyle = PageStyle.THEME_NIGHT;
            this.setForeground(ContextCompat.getDrawable(context, R.drawable.ad_reader_full_bg));
            // The container fill is set per mode: grey at night, pale blue by day.
            adContainer.setBackground(Color.parseColor("#999999"));
        } else {
            pageStyle = SettingManager.getInstance().getPageStyle();
            this.setForeground(null);
            adContainer.setBackground(Color.parseColor("#F0F6FD"));
        }
        closeButton.setImageResource(pageStyle.getAdCloseIcon());
    }


    public void hideAd() {
        closeButton.setVisibility(GONE);
        adContainer.removeAllViews();
        // Unlike the reader panels, hiding also hides this frame, so it leaves no space in the
        // layout.
        this.setVisibility(GONE);
    }

    public void bindAd(NativeAdModel nativeAd) {
        closeButton.setVisibility(VISIBLE);
        adContainer.setVisibility(VISIBLE);
        adContainer.removeAllViews();
        // The whole frame becomes visible before the ad view is added.
        this.setVisibility(VISIBLE);
        // Dispatch on the model's platform code; an unmatched code shows an empty container with
        // only the close button.
        if (nativeAd.getPlatform() == AdPlatform.TOUTIAO.getCode()) {
            View adView = nativeAd.getExpressAd().getExpressAdView();
            adContainer.addView(adView, containerParams);
        } else if (nativeAd.getPlatform() == AdPlatform.GDT.getCode()) {

            adContainer.addView(nativeAd.getNativeDdtExpressADView(), containerParams);
        } else if (nativeAd.getPlatform() == AdPlatform.BD.getCode()) {
            adContainer.addView(nativeAd.getBaiduNativeAd().getExpressAdView(), containerParams);
            // Binding needs the hosting activity, so the context must be an Activity or the cast
            // throws.
            nativeAd.getBaiduNativeAd().bindInteractionActivity((Activity) context);
        } else if (nativeAd.getPlatform() == AdPlatform.HUA_WEI.getCode()) {
            View view = NativeAdViews.createAdView(nativeAd.getHwNativeAd(), context);
            adContainer.addView(view, containerParams);
        }
    }

    public void setAdNativeClickListener(NativeAdCallback clickListener) {
        this.clickListener = clickListener;
    }
}
