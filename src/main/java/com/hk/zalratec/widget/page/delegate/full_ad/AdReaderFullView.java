/*
 * Full-page ad panel for the reader: it inflates its layout into itself and wires a close button,
 * a VIP button and a reward text to an optional NativeAdCallback. It themes them from the reader
 * settings. bindAd places one platform's ad view centred in the container, and hideAd hides the
 * close button and empties the container. Style is applied once in the constructor, so
 * refreshStyle must be called again to follow later changes to night mode or page style.
 */
package com.hk.zalratec.widget.page.delegate.full_ad;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.hk.zalratec.R;
import com.hk.zalratec.ad.AdPlatform;
import com.hk.zalratec.ad.AdRewardManager;
import com.hk.zalratec.ad.entity.NativeAdModel;
import com.hk.zalratec.ad2.NativeAdViews;
import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.callback.NativeAdCallback;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.module.read.setting.PageStyle;

public class AdReaderFullView extends FrameLayout {
    private Context context;
    private RelativeLayout adContainer;
    private ImageView closeButton;
    private TextView vipButton;
    private TextView rewardText;
    /**
     * Shared layout params that centre each ad view at its own size; reused on every bind.
     */
    private RelativeLayout.LayoutParams containerParams;
    private NativeAdCallback clickListener;

    public AdReaderFullView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflating with attach set to true makes this frame the layout's parent, so the
        // findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.layout_full_ad_reader, this, true);
        containerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        adContainer = findViewById(R.id.adContainer);
        closeButton = findViewById(R.id.adCloseButton);
        vipButton = findViewById(R.id.read_ad_vip_close);
        rewardText = findViewById(R.id.tv_ad_msg);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭点击  ad_clear_reward_close
                EventLogger.logEvent("ad_clear_reward_close");
                // The close event is logged before notifying; without a callback the click only
                // logs.
                if (clickListener != null) {
                    clickListener.onNativeAdClose(closeButton);
                }
            }
        });
        vipButton.setOnClickListener(v -> {

            if (clickListener != null) {
                clickListener.onOpenVipClick();
            }
        });
        rewardText.setOnClickListener(v -> {

            if (clickListener != null) {
                clickListener.onCloseAdClick();
            }
        });
        // The reward text embeds the privilege limit read once at construction; nothing here
        // updates it later.
        rewardText.setText(String.format("看视频免%d分钟广告>", AdRewardManager.getInstance().getPrivilegeLimit()));
        refreshStyle();
    }

    public void refreshStyle() {
        PageStyle pageStyle;
        // Night mode overrides the chosen page style and lays a foreground drawable over the
        // panel; day mode clears that foreground.
        if (SettingManager.getInstance().isNightMode()) {
            pageStyle = PageStyle.THEME_NIGHT;
            this.setForeground(ContextCompat.getDrawable(context, R.drawable.ad_reader_full_bg));
        } else {
            pageStyle = SettingManager.getInstance().getPageStyle();
            this.setForeground(null);
        }
        closeButton.setImageResource(pageStyle.getAdCloseIcon());
        rewardText.setTextColor(ContextCompat.getColor(context, pageStyle.getFontColor()));
    }


    public void hideAd() {
        closeButton.setVisibility(GONE);
        // The container itself stays visible; only its children are removed.
        adContainer.removeAllViews();
    }

    public void bindAd(NativeAdModel nativeAd) {
        closeButton.setVisibility(VISIBLE);
        adContainer.setVisibility(VISIBLE);
        // Clearing first keeps at most one ad in the container when bind is called repeatedly.
        adContainer.removeAllViews();
        // The ad view is chosen by comparing the model's platform code with each platform's code.
        // An unmatched code leaves the container empty while the close button is shown.
        if (nativeAd.getPlatform() == AdPlatform.TOUTIAO.getCode()) {
            View adView = nativeAd.getExpressAd().getExpressAdView();
            adContainer.addView(adView, containerParams);
        } else if (nativeAd.getPlatform() == AdPlatform.GDT.getCode()) {

            adContainer.addView(nativeAd.getNativeDdtExpressADView(), containerParams);
        } else if (nativeAd.getPlatform() == AdPlatform.BD.getCode()) {
            adContainer.addView(nativeAd.getBaiduNativeAd().getExpressAdView(), containerParams);
            // This platform's ad is also bound to the hosting activity, so the context must be an
            // Activity or the cast throws.
            nativeAd.getBaiduNativeAd().bindInteractionActivity((Activity) context);
        } else if (nativeAd.getPlatform() == AdPlatform.HUA_WEI.getCode()) {
            // Here the view is built from the raw native ad through NativeAdViews rather than
            // taken ready-made from the model.
            View view = NativeAdViews.createAdView(nativeAd.getHwNativeAd(), context);
            adContainer.addView(view, containerParams);
        }
    }

    public void setAdNativeClickListener(NativeAdCallback clickListener) {
        this.clickListener = clickListener;
    }
}
