/*
 * Builds list-item views for two native ad SDKs. NativeUnifiedADData ads go through
 * createGdtAdView, which inflates list_gdt_item and picks a bind method by pattern type. HMS
 * NativeAd ads go through createAdView, which picks a layout builder by creative type, or straight
 * through createSimpleAdView. Each builder inflates a layout with no parent, looks up child views
 * by id and fills them from the ad. It then hands the ad and its views to the SDK with
 * bindAdToView or setNativeAd. All methods are static and share no state but the log tag, so every
 * call builds a fresh view from the given ad and context.
 */
package com.hk.zalratec.ad2;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hk.zalratec.R;
import com.huawei.hms.ads.AppDownloadButton;
import com.huawei.hms.ads.AppDownloadButtonStyle;
import com.huawei.hms.ads.VideoOperator;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import app.util.ScreenUtils;
import app.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Only static helpers; nothing here needs an instance.
 */
public class NativeAdViews {
    /**
     * Tag for the video lifecycle log lines in createVideoAdView.
     */
    private static final String TAG = "e";

    /**
     * Fills list_gdt_item for pattern type 3. The first image view is loaded from getImgUrl. When
     * the image list holds at least three URLs, all three views are then loaded from entries 0 to
     * 2, and entry 0 replaces that first picture. With a list of two URLs or none, only the first
     * view gets a picture. Unlike the other bind methods, this one leaves all three image views at
     * their layout visibility. Any exception, such as a missing view id, is printed and swallowed,
     * so the caller still gets the container, possibly half filled.
     */
    private static void bindThreeImageGdtAd(NativeUnifiedADData ad, NativeAdContainer adContainer) {
        try {
            ImageView imageView1 = adContainer.findViewById(R.id.img1);
            ImageView imageView2 = adContainer.findViewById(R.id.img2);
            ImageView imageView3 = adContainer.findViewById(R.id.img3);
            TextView btnAdContent = adContainer.findViewById(R.id.ad_content);
            TextView btnAdCallToAction = adContainer.findViewById(R.id.ad_cta);

            ViewHelper.loadImageDirect(imageView1, ad.getImgUrl());

            btnAdContent.setText(ad.getDesc());

            if (ad.getImgList() != null && ad.getImgList().size() >= 3) {
                String imageUrl1 = ad.getImgList().get(0);
                String imageUrl2 = ad.getImgList().get(1);
                String imageUrl3 = ad.getImgList().get(2);
                ViewHelper.loadImageDirect(imageView1, imageUrl1);
                ViewHelper.loadImageDirect(imageView2, imageUrl2);
                ViewHelper.loadImageDirect(imageView3, imageUrl3);
            }

            // All five views, including the three images, are registered as clickable.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(btnAdContent);
            clickableViews.add(btnAdCallToAction);
            clickableViews.add(imageView1);
            clickableViews.add(imageView2);
            clickableViews.add(imageView3);
            // Zero-size params pinned to the top-end corner with 5 dp margins on both sides. They
            // are passed to bindAdToView along with the container.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
            layoutParams.gravity = Gravity.TOP | Gravity.END;
            layoutParams.rightMargin = ScreenUtils.dpToPx(5.0F);
            layoutParams.topMargin = ScreenUtils.dpToPx(5.0F);

            // Binding is the last step, after every view has been filled.
            ad.bindAdToView(adContainer.getContext(), adContainer, layoutParams, clickableViews);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills list_gdt_item for pattern types 1 and 2. The picture comes only from getImgUrl, and
     * the image list is ignored. The call-to-action text is not set here, so it keeps the text
     * from the layout. Exceptions are printed and swallowed as in the three-image variant.
     */
    private static void bindSingleImageGdtAd(NativeUnifiedADData ad, NativeAdContainer adContainer) {
        try {
            ImageView imageView = adContainer.findViewById(R.id.img1);
            ImageView imageView2 = adContainer.findViewById(R.id.img2);
            ImageView imageView3 = adContainer.findViewById(R.id.img3);
            TextView btnAdContent = adContainer.findViewById(R.id.ad_content);
            TextView btnAdCallToAction = adContainer.findViewById(R.id.ad_cta);

            ViewHelper.loadImageDirect(imageView, ad.getImgUrl());

            btnAdContent.setText(ad.getDesc());

            //show image1 only
            imageView.setVisibility(View.VISIBLE);
            // GONE rather than INVISIBLE, so the unused image slots take no space in the row.
            imageView2.setVisibility(View.GONE);
            imageView3.setVisibility(View.GONE);

            // The hidden image views are left out of the clickable list.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(imageView);
            clickableViews.add(btnAdContent);
            clickableViews.add(btnAdCallToAction);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
            layoutParams.rightMargin = ScreenUtils.dpToPx(5.0F);
            layoutParams.gravity = Gravity.TOP | Gravity.END;
            layoutParams.topMargin = ScreenUtils.dpToPx(5.0F);
            ad.bindAdToView(adContainer.getContext(), adContainer, layoutParams, clickableViews);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds GDT pattern type 4. The picture comes from the first entry of the image list, or from
     * getImgUrl when the list is null or empty, and the call-to-action text depends on the app status.
     */
    private static void bindImageWithButtonGdtAd(NativeUnifiedADData ad, NativeAdContainer adContainer) {
        try {
            ImageView imageView = adContainer.findViewById(R.id.img1);
            ImageView imageView2 = adContainer.findViewById(R.id.img2);
            ImageView imageView3 = adContainer.findViewById(R.id.img3);
            TextView btnAdContent = adContainer.findViewById(R.id.ad_content);
            TextView btnAdCallToAction = adContainer.findViewById(R.id.ad_cta);

            // For example, a list of two URLs yields entry 0; a null or empty list falls back to
            // getImgUrl.
            String imageUrl = ad.getImgList() != null && !ad.getImgList().isEmpty()
                    ? ad.getImgList().get(0) : ad.getImgUrl();

            //show image1 only
            imageView.setVisibility(View.VISIBLE);
            imageView2.setVisibility(View.GONE);
            imageView3.setVisibility(View.GONE);

            ViewHelper.loadImageDirect(imageView, imageUrl);
            btnAdContent.setText(ad.getDesc());
            // The call-to-action label is the only part here that depends on whether the ad is an
            // app and on its install status.
            setAppButtonText(btnAdCallToAction, ad);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
            layoutParams.gravity = Gravity.TOP | Gravity.END;
            layoutParams.rightMargin = ScreenUtils.dpToPx(5.0F);
            layoutParams.topMargin = ScreenUtils.dpToPx(5.0F);

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(imageView);
            clickableViews.add(btnAdContent);
            clickableViews.add(btnAdCallToAction);

            ad.bindAdToView(adContainer.getContext(), adContainer, layoutParams, clickableViews);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the call-to-action label from the ad. Non-app ads always get "查看详情", the same label as
     * the default case. For app ads, statuses 0, 1, 2 and 8 each get their own label. Statuses 4
     * and 16 leave the button with whatever text it had before the call. Any other status gets the
     * default. For example, an app ad with status 8 gets "立即安装", and status 32 gets "查看详情".
     */
    public static void setAppButtonText(TextView btn, NativeUnifiedADData ad) {
        if (!ad.isAppAd()) {
            btn.setText("查看详情");
        } else {
            // Values are matched exactly, not as bit flags: a combined value such as 9 is not 1 or
            // 8, so it falls to the default label.
            switch (ad.getAppStatus()) {
                case 0:
                    btn.setText("立即下载");
                    break;
                case 1:
                    btn.setText("立即启动");
                    break;
                case 2:
                    btn.setText("立即更新");
                    break;
                case 4:
                    break;
                case 8:
                    btn.setText("立即安装");
                    break;
                case 16:
                    break;
                default:
                    btn.setText("查看详情");
                    break;
            }
        }
    }

    /**
     * Inflates the shared GDT row and fills it by pattern type: 4 uses the button variant, 1 and 2
     * the single image, 3 the three images. Any other type, such as 0, returns the container
     * unfilled and unbound. The layout is inflated with a null parent, so its root layout_*
     * attributes are dropped and the caller's parent decides the size.
     */
    public static View createGdtAdView(NativeUnifiedADData ad, Context context) {
        // The cast needs the layout root to be a NativeAdContainer; otherwise a ClassCastException
        // escapes, since no try wraps this call.
        NativeAdContainer adContainer = (NativeAdContainer) LayoutInflater.from(context)
                .inflate(R.layout.list_gdt_item, null);
        if (ad.getAdPatternType() == 4) {
            //有按钮图文广告
            bindImageWithButtonGdtAd(ad, adContainer);
        } else if (ad.getAdPatternType() == 1 || ad.getAdPatternType() == 2) {
            //无按钮单图文广告
            bindSingleImageGdtAd(ad, adContainer);
        } else if (ad.getAdPatternType() == 3) {
            //无按钮三图广告
            bindThreeImageGdtAd(ad, adContainer);
        }
        // The container is returned even when the bind method swallowed an exception.
        return adContainer;
    }

    /**
     * Builds an HMS native view with title, media, source and call-to-action, whatever the
     * creative type. It returns the NativeView found by id inside the inflated layout, not the
     * inflated root.
     */
    public static View createSimpleAdView(NativeAd ad, Context context) {
        View nativeAdView = LayoutInflater.from(context).inflate(R.layout.list_native_item, null);
        NativeView nativeView = nativeAdView.findViewById(R.id.native_view);
        // The four views are registered first because the getters below read back exactly these
        // views.
        nativeView.setTitleView(nativeAdView.findViewById(R.id.ad_content));
        nativeView.setMediaView(nativeAdView.findViewById(R.id.media_view));
        nativeView.setAdSourceView(nativeAdView.findViewById(R.id.ad_source));
        nativeView.setCallToActionView(nativeAdView.findViewById(R.id.ad_cta));

        ((TextView) nativeView.getTitleView()).setText(ad.getTitle());
        // The casts around this line assume ad_content is a TextView and ad_cta a Button; a
        // different widget type throws ClassCastException.
        nativeView.getMediaView().setMediaContent(ad.getMediaContent());
        if (ad.getAdSource() != null) {
            ((TextView) nativeView.getAdSourceView()).setText(ad.getAdSource());
        }
        // A null source hides the view with INVISIBLE, which keeps its space, so the row layout
        // does not shift between ads.
        nativeView.getAdSourceView().setVisibility(ad.getAdSource() != null ? View.VISIBLE : View.INVISIBLE);
        if (ad.getCallToAction() != null) {
            ((Button) nativeView.getCallToActionView()).setText(ad.getCallToAction());
        }
        nativeView.getCallToActionView().setVisibility(ad.getCallToAction() != null ? View.VISIBLE : View.INVISIBLE);

        // The ad is attached only after every registered view has been filled.
        nativeView.setNativeAd(ad);
        return nativeView;
    }

    /**
     * Maps a creative type to a builder in pairs: 2 or 102 to media only, 3 or 6 to video, 103 or
     * 106 to download, 7 or 107 to text, 8 or 108 to three images. For example, 106 gives the
     * download view, while 1 matches no branch and returns null. Callers must handle null.
     */
    public static View createAdView(NativeAd ad, Context context) {
        int creativeType = ad.getCreativeType();
        if (creativeType == 2 ||
                creativeType == 102) {
            return createMediaOnlyAdView(ad, context);
        } else if (creativeType == 3 ||
                creativeType == 6) {
            // These two values match isVideoCreative; a change to one should be made to the other.
            return createVideoAdView(ad, context);
        } else if (creativeType == 103 ||
                creativeType == 106) {
            return createDownloadAdView(ad, context);
        } else if (creativeType == 7 ||
                creativeType == 107) {
            return createTextAdView(ad, context);
        } else if (creativeType == 8 ||
                creativeType == 108) {
            return createThreeImageAdView(ad, context);
        } else {
            return null;
        }
    }

    /**
     * Same filling steps as createSimpleAdView, but with the text-only layout. A media view is
     * still registered and given the ad's media content.
     */
    public static View createTextAdView(NativeAd ad, Context context) {
        View adView = LayoutInflater.from(context).inflate(R.layout.listitem_ad_text_only, null);
        NativeView nativeView = adView.findViewById(R.id.native_view);
        nativeView.setTitleView(adView.findViewById(R.id.ad_content));
        nativeView.setMediaView(adView.findViewById(R.id.media_view));
        nativeView.setAdSourceView(adView.findViewById(R.id.ad_source));
        nativeView.setCallToActionView(adView.findViewById(R.id.ad_cta));
        ((TextView) nativeView.getTitleView()).setText(ad.getTitle());
        nativeView.getMediaView().setMediaContent(ad.getMediaContent());
        if (ad.getAdSource() != null) {
            ((TextView) nativeView.getAdSourceView()).setText(ad.getAdSource());
        }
        nativeView.getAdSourceView().setVisibility(ad.getAdSource() != null ? View.VISIBLE : View.INVISIBLE);
        if (ad.getCallToAction() != null) {
            ((Button) nativeView.getCallToActionView()).setText(ad.getCallToAction());
        }
        nativeView.getCallToActionView().setVisibility(ad.getCallToAction() != null ? View.VISIBLE : View.INVISIBLE);
        nativeView.setNativeAd(ad);
        return nativeView;
    }

    /**
     * Three-image HMS view with no media view. Title, source and call-to-action are filled as in
     * the other builders. The pictures are drawables taken from the ad's image list.
     */
    public static View createThreeImageAdView(NativeAd ad, Context context) {
        View adView = LayoutInflater.from(context).inflate(R.layout.listitem_ad_image_3, null);
        // This layout's NativeView has its own id, ad_view_3, rather than native_view.
        NativeView nativeView = adView.findViewById(R.id.ad_view_3);
        nativeView.setTitleView(adView.findViewById(R.id.ad_content));
        nativeView.setAdSourceView(adView.findViewById(R.id.ad_source));
        nativeView.setCallToActionView(adView.findViewById(R.id.ad_cta));
        ImageView imageOne = adView.findViewById(R.id.image_1);
        ImageView imageTwo = adView.findViewById(R.id.image_2);
        ImageView imageThree = adView.findViewById(R.id.image_3);
        ((TextView) nativeView.getTitleView()).setText(ad.getTitle());
        if (ad.getAdSource() != null) {
            ((TextView) nativeView.getAdSourceView()).setText(ad.getAdSource());
        }
        nativeView.getAdSourceView().setVisibility(ad.getAdSource() != null ? View.VISIBLE : View.INVISIBLE);
        if (ad.getCallToAction() != null) {
            ((Button) nativeView.getCallToActionView()).setText(ad.getCallToAction());
        }
        nativeView.getCallToActionView().setVisibility(ad.getCallToAction() != null ? View.VISIBLE : View.INVISIBLE);
        // Pictures are set only when at least three images exist; with fewer, all three image
        // views keep what the layout gives them.
        if (ad.getImages() != null && ad.getImages().size() >= 3) {
            imageOne.setImageDrawable(ad.getImages().get(0).getDrawable());
            imageTwo.setImageDrawable(ad.getImages().get(1).getDrawable());
            imageThree.setImageDrawable(ad.getImages().get(2).getDrawable());
        }
        nativeView.setNativeAd(ad);
        return nativeView;
    }

    /**
     * Registers only the media and call-to-action views, so the title and source calls used by the
     * other builders are skipped.
     */
    public static View createMediaOnlyAdView(NativeAd ad, Context context) {
        View nativeAdView = LayoutInflater.from(context).inflate(R.layout.list_native_item_media_only, null);
        // This layout's NativeView has its own id, native_view_media_only.
        NativeView nativeView = nativeAdView.findViewById(R.id.native_view_media_only);
        nativeView.setMediaView(nativeAdView.findViewById(R.id.media_view));
        nativeView.setCallToActionView(nativeAdView.findViewById(R.id.ad_cta));

        nativeView.getMediaView().setMediaContent(ad.getMediaContent());
        if (ad.getCallToAction() != null) {
            ((Button) nativeView.getCallToActionView()).setText(ad.getCallToAction());
        }
        nativeView.getCallToActionView().setVisibility(ad.getCallToAction() != null ? View.VISIBLE : View.INVISIBLE);

        nativeView.setNativeAd(ad);
        return nativeView;
    }

    /**
     * Video HMS view. It is filled like the simple view and additionally attaches a listener to
     * the ad's video when one is present.
     */
    public static View createVideoAdView(NativeAd ad, Context context) {
        View nativeAdView = LayoutInflater.from(context).inflate(R.layout.list_native_item_video, null);
        NativeView nativeView = nativeAdView.findViewById(R.id.native_view_video);
        nativeView.setTitleView(nativeAdView.findViewById(R.id.ad_content));
        nativeView.setMediaView(nativeAdView.findViewById(R.id.media_view));
        nativeView.setAdSourceView(nativeAdView.findViewById(R.id.ad_source));
        nativeView.setCallToActionView(nativeAdView.findViewById(R.id.ad_cta));

        ((TextView) nativeView.getTitleView()).setText(ad.getTitle());
        nativeView.getMediaView().setMediaContent(ad.getMediaContent());
        if (ad.getAdSource() != null) {
            ((TextView) nativeView.getAdSourceView()).setText(ad.getAdSource());
        }
        nativeView.getAdSourceView().setVisibility(ad.getAdSource() != null ? View.VISIBLE : View.INVISIBLE);
        if (ad.getCallToAction() != null) {
            ((Button) nativeView.getCallToActionView()).setText(ad.getCallToAction());
        }
        nativeView.getCallToActionView().setVisibility(ad.getCallToAction() != null ? View.VISIBLE : View.INVISIBLE);

        // If an ad contains video, obtain the VideoOperator object from the ad to monitor the video playback of the ad.
        VideoOperator videoOperator = ad.getVideoOperator();
        // The listener is set only when the operator reports a video. It only logs start, play and
        // end under TAG.
        if (videoOperator.hasVideo()) {
            videoOperator.setVideoLifecycleListener(new VideoOperator.VideoLifecycleListener() {
                @Override
                public void onVideoEnd() {
                    Log.i(TAG, "NativeAd video play end.");
                }

                @Override
                public void onVideoPlay() {
                    Log.i(TAG, "NativeAd video playing.");
                }

                @Override
                public void onVideoStart() {
                    Log.i(TAG, "NativeAd video play start.");
                }
            });
        }
        // The ad is attached after the listener, once every view has been filled.
        nativeView.setNativeAd(ad);
        return nativeView;
    }

    /**
     * Download HMS view. It is filled like the simple view, but the call-to-action visibility is
     * decided only after an AppDownloadButton is registered. When register returns true, the
     * download button is shown and refreshed, and the call-to-action is hidden with GONE. When it
     * returns false, the download button is GONE and the call-to-action is shown.
     */
    public static View createDownloadAdView(NativeAd ad, Context context) {
        View nativeAdView = LayoutInflater.from(context).inflate(R.layout.list_native_item_download, null);
        NativeView nativeView = nativeAdView.findViewById(R.id.native_view_download);
        nativeView.setTitleView(nativeAdView.findViewById(R.id.ad_content));
        nativeView.setMediaView(nativeAdView.findViewById(R.id.media_view));
        nativeView.setAdSourceView(nativeAdView.findViewById(R.id.ad_source));
        nativeView.setCallToActionView(nativeAdView.findViewById(R.id.ad_cta));

        ((TextView) nativeView.getTitleView()).setText(ad.getTitle());
        nativeView.getMediaView().setMediaContent(ad.getMediaContent());
        if (ad.getAdSource() != null) {
            ((TextView) nativeView.getAdSourceView()).setText(ad.getAdSource());
        }
        nativeView.getAdSourceView().setVisibility(ad.getAdSource() != null ? View.VISIBLE : View.INVISIBLE);
        if (ad.getCallToAction() != null) {
            ((Button) nativeView.getCallToActionView()).setText(ad.getCallToAction());
        }

        // The ad is attached before the download button is registered on the same NativeView.
        nativeView.setNativeAd(ad);

        AppDownloadButton appDownloadButton = nativeView.findViewById(R.id.appDownload);
        // Applies the custom colours and background from DownloadButtonStyle before registering
        // the button.
        appDownloadButton.setAppDownloadButtonStyle(new DownloadButtonStyle(context));
        boolean result = nativeView.register(appDownloadButton);
        if (result) {//true:Display the interactive button.
            appDownloadButton.setVisibility(View.VISIBLE);
            appDownloadButton.refreshAppStatus(); // Update the button status.
            // Hide the call-to-action button and replace it with an interactive button.
            nativeView.getCallToActionView().setVisibility(View.GONE);
        } else {//false:Display the call-to-action button.
            appDownloadButton.setVisibility(View.GONE);
            nativeView.getCallToActionView().setVisibility(View.VISIBLE);
        }

        return nativeView;
    }

    /**
     * True only for creative types 3 and 6, the same pair that createAdView routes to
     * createVideoAdView.
     */
    public static boolean isVideoCreative(NativeAd ad) {
        int creativeType = ad.getCreativeType();
        return creativeType == 3 ||
                creativeType == 6;
    }

    /**
     * Download-button style that overrides the text colour and background of the normal state and
     * the text colour of the processing state, leaving other states as the base class sets them.
     */
    private static class DownloadButtonStyle extends AppDownloadButtonStyle {

        DownloadButtonStyle(Context context) {
            super(context);
            // Colours and drawables are read through the passed context's resources, so they
            // follow that context's theme and configuration.
            normalStyle.setTextColor(context.getResources().getColor(com.beizi.fusion.R.color.white));
            normalStyle.setBackground(context.getResources().getDrawable(R.drawable.btn_ad_install_backgroud));
            // Only the text colour is changed for the processing state; its background stays as
            // the base style sets it.
            processingStyle.setTextColor(context.getResources().getColor(com.beizi.fusion.R.color.black));
        }
    }
}
