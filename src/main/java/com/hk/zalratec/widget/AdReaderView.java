/*
 * Shows native ads on reader pages. It keeps a cache of ads drawn from three ad SDKs, following
 * the rule named "AD_READ_NATIVE". refreshAds() is the entry point: it prunes expired ads and
 * binds the head of the cache through refreshCurrentAd(). NativeUnifiedADData ads go into
 * adContainer; TTFeedAd and NativeResponse ads go into touchContainer. It then resets unitIndex
 * and starts loadNextAd(true), which picks the next rule unit on a background thread and hands it
 * to that platform's loader. The loader callbacks onAdLoaded and onAdLoadFailed chain back into
 * loadNextAd until the cache is full or the units run out. Exposure callbacks drop the shown ad
 * from the cache and set needsRefresh, and onDetachedFromWindow destroys the cache and loaders.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import base.common.app.util.DensityUtils;
import base.common.app.util.KeyboardUtils;
import base.common.app.util.LogUtils;
import app.util.NetworkUtils;
import app.common.PreferenceHelper;
import base.common.app.util.ThreadUtils;
import base.common.app.util.UserManager;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.hk.draberex.bean.AdRuleEntity;
import com.hk.draberex.bean.AdRuleLevelEntity;
import com.hk.draberex.bean.AdRuleUnitEntity;
import com.hk.zalratec.R;
import com.hk.zalratec.ad.entity.NativeAdModel;
import com.hk.zalratec.advert.AdPlatform;
import com.hk.zalratec.advert.AdRuleManager;
import com.hk.zalratec.advert.baidu.BaiduAdLoader;
import com.hk.zalratec.advert.gdt.GdtAdLoader;
import com.hk.zalratec.advert.listener.AdStreamListener;
import com.hk.zalratec.advert.toutiao.ToutiaoAdLoader;
import analytics.Analytics;
import com.hk.zalratec.callback.AdClickListener;
import com.hk.zalratec.config.AppConfigManager;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.module.read.setting.PageStyle;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class AdReaderView extends FrameLayout implements
        TTNativeAd.AdInteractionListener, NativeADEventListener, View.OnClickListener, AdStreamListener<List<NativeAdModel>> {

    /**
     * The only view given a click listener here; onClick forwards its clicks to clickListener. The
     * ad areas are registered with the SDKs in the bind methods instead.
     */
    private ImageView closeButton;
    private TextView titleView;
    private ImageView logoView;
    /**
     * Hosts NativeUnifiedADData ads together with the gdt* views below. The touchContainer group
     * hosts the other two platforms.
     */
    private NativeAdContainer adContainer;
    private TextView gdtDescView;
    private TextView gdtActionView;
    private ImageView gdtImageView1;
    private ImageView gdtImageView2;
    private ImageView gdtImageView3;
    /**
     * Holds descView, actionView and imageView1-3 for TTFeedAd and NativeResponse ads; it is also
     * the click target registered with those SDKs.
     */
    private RelativeLayout touchContainer;
    private TextView descView;
    private TextView actionView;
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;

    /**
     * Loaded once in initViews. applyPageStyle sets it as the view's foreground only in night mode
     * and clears it otherwise.
     */
    private Drawable nightForeground;

    /**
     * The model now bound to the views, always taken from adCache index 0. It stays in the cache
     * until an exposure callback removes it.
     */
    private NativeAdModel currentAd;
    /**
     * Starts true so the first refreshCurrentAd binds an ad, and is cleared right after binding.
     * It is set again only by the exposure callbacks and onADError, so a bound ad is not replaced
     * on later refreshes until it has been exposed or has failed.
     */
    private boolean needsRefresh = true;

    /**
     * Each loader is created on the first unit of its platform, uses this view as its listener,
     * and is released and nulled on detach.
     */
    private GdtAdLoader gdtLoader;
    private ToutiaoAdLoader toutiaoLoader;
    private BaiduAdLoader baiduLoader;
    /**
     * Ad code of the unit most recently handed to a loader; it appears only in log messages.
     */
    private String adCode;
    /**
     * refreshAds sets it before starting a chain and will not start another while it is true. It
     * is cleared by onAdLoaded, by onAdLoadFailed after the last unit, by a false canShowAd() in
     * loadNextAd or refreshAds, and by the null-unit branch in loadNextAd.
     */
    private boolean loading;

    /**
     * Flattened units of all rule levels, in level order, keeping only the three supported
     * platforms. The list object is also the lock that guards unitIndex.
     */
    private List<AdRuleUnitEntity> units = new ArrayList<>();
    /**
     * Index of the next unit to request. After a request it is one past the requested unit, so the
     * log and tracking lines read it as a 1-based level: requesting units.get(0) makes it 1.
     */
    private int unitIndex;
    /**
     * A Vector, because loader callbacks may append from other threads. It is kept sorted by
     * ascending eCpmLevel and trimmed to getMaxCacheCount(). It is null after detach, which is why
     * the load paths check detached first.
     */
    private Vector<NativeAdModel> adCache = new Vector<>();
    private boolean detached;
    private AdClickListener clickListener;
    /**
     * Replaced on each loadAdRules call. While it is null, canShowAd() is false and the getters
     * below return their defaults.
     */
    private AdRuleEntity adRule;

    /**
     * Every constructor runs initViews, so the rule and views are ready before any public method
     * is called.
     */
    public AdReaderView(Context context) {
        super(context);
        initViews(context);
    }

    public AdReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AdReaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Drops the SDK objects held by currentAd: the TTFeedAd reference is cleared, and the
     * NativeUnifiedADData is destroyed before being cleared. The NativeResponse is left as is, and
     * currentAd itself is not nulled here; callers overwrite or null it.
     */
    private void releaseCurrentAd() {
        if (currentAd != null) {

            if (currentAd.getTtFeedAd() != null) {
                currentAd.setTtFeedAd(null);
            }

            if (currentAd.getUnifiedADData() != null) {
                currentAd.getUnifiedADData().destroy();
                currentAd.setUnifiedADData(null);
            }
        }
    }

    private void initViews(Context context) {
        // Inflating with this view as root adds the layout's children to this FrameLayout, which
        // every findViewById below relies on.
        LayoutInflater.from(context).inflate(2131493272, this);
        closeButton = findViewById(R.id.ad_close);

        // 标题
        titleView = findViewById(R.id.tv_ad_title);
        logoView = findViewById(R.id.iv_ad_logo);
        adContainer = findViewById(R.id.native_ad_container);
        gdtDescView = findViewById(R.id.view_desc);
        gdtActionView = findViewById(R.id.btn_action);
        gdtImageView1 = findViewById(R.id.image_1);
        gdtImageView2 = findViewById(R.id.image_2);
        gdtImageView3 = findViewById(R.id.image_3);

        touchContainer = findViewById(R.id.touch_container);
        //描述
        descView = findViewById(R.id.view_author);
        //点击操作
        actionView = findViewById(R.id.btn_show);
        //大中小图
        imageView1 = findViewById(R.id.view_img_one);
        imageView2 = findViewById(R.id.view_img_two);
        imageView3 = findViewById(R.id.view_img_three);

        closeButton.setOnClickListener(this);
        nightForeground = ContextCompat.getDrawable(context, 2131099745);

        // Must run after the views above are found, because it sets colors on titleView and
        // gdtDescView and the icon on closeButton.
        applyPageStyle();

        // Loads the rule at construction so canShowAd() and the getters have adRule before the
        // first refreshAds.
        loadAdRules();
    }

    /**
     * Picks the button text for a NativeResponse ad; a null ad clears the text.
     */
    public static void setBaiduActionText(TextView actionView, NativeResponse nativeAd) {
        if (nativeAd == null) {
            actionView.setText("");
            return;
        }
        String actButtonString = nativeAd.getActButtonString();
        // Action types 2 and 3 map the download status to labels: 0 to 100 gives a progress label,
        // and 101 to 104 give fixed labels. For example, status 45 yields the first label followed
        // by "45%".
        if (nativeAd.getAdActionType() == 2 || nativeAd.getAdActionType() == 3) {

            int downloadStatus = nativeAd.getDownloadStatus();
            if (downloadStatus >= 0 && downloadStatus <= 100) {
                actionView.setText("\u4e0b\u8f7d\u4e2d\uff1a" + downloadStatus + "%");
            } else if (downloadStatus == 101) {
                actionView.setText("\u70b9\u51fb\u5b89\u88c5");
            } else if (downloadStatus == 102) {
                actionView.setText("\u7ee7\u7eed\u4e0b\u8f7d");
            } else if (downloadStatus == 103) {
                actionView.setText("\u70b9\u51fb\u542f\u52a8");
            } else if (downloadStatus == 104) {
                actionView.setText("\u91cd\u65b0\u4e0b\u8f7d");
            } else if (!TextUtils.isEmpty(actButtonString)) {
                actionView.setText(actButtonString);
            } else {
                actionView.setText("\u70b9\u51fb\u4e0b\u8f7d");
            }
        }

        if (!TextUtils.isEmpty(actButtonString)) {
            actionView.setText(actButtonString);
        } else {
            actionView.setText("\u67e5\u770b\u8be6\u60c5");
        }
    }

    /**
     * Maps the interaction type to a visible button with a label; types 2 and 3 share the same
     * label. Any other type hides the button.
     */
    private void setToutiaoActionText(TextView actionView, TTFeedAd feedAd) {
        switch (feedAd.getInteractionType()) {
            case 4:
                actionView.setVisibility(View.VISIBLE);
                actionView.setText("\u7acb\u5373\u4e0b\u8f7d");
                break;
            case 3:
                actionView.setVisibility(View.VISIBLE);
                actionView.setText("\u67e5\u770b\u8be6\u60c5");
                break;
            case 5:
                actionView.setVisibility(View.VISIBLE);
                actionView.setText("\u7acb\u5373\u62e8\u6253");
                break;
            case 2:
                actionView.setVisibility(View.VISIBLE);
                actionView.setText("\u67e5\u770b\u8be6\u60c5");
                break;
            default:
                actionView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Ads that are not app ads get a fixed label. App ads are labelled by getAppStatus, and
     * statuses 4 and 16 set no text, so the button keeps whatever text it already had.
     */
    public static void setGdtActionText(TextView actionView, NativeUnifiedADData nativeUnifiedADData) {
        if (!nativeUnifiedADData.isAppAd()) {
            actionView.setText("\u67e5\u770b\u8be6\u60c5");
        } else {
            int appStatus = nativeUnifiedADData.getAppStatus();
            switch (appStatus) {
                case 0:
                    actionView.setText("\u7acb\u5373\u4e0b\u8f7d");
                    break;
                case 1:
                    actionView.setText("\u7acb\u5373\u542f\u52a8");
                    break;
                case 2:
                    actionView.setText("\u7acb\u5373\u66f4\u65b0");
                    break;
                case 8:
                    actionView.setText("\u7acb\u5373\u5b89\u88c5");
                    break;
                case 4:
                case 16:
                    break;
                default:
                    actionView.setText("\u67e5\u770b\u8be6\u60c5");
                    break;
            }
        }
    }

    /**
     * Network availability is the only condition checked here.
     */
    private boolean isAdAllowed() {
        boolean adEnabled = true;
        if (!NetworkUtils.isNetworkAvailable()) {
            adEnabled = false;
        }
        return adEnabled;
    }

    /**
     * The guards run in order: a detached view, ads not allowed, no units, a full cache. Only the
     * canShowAd() case clears loading.
     */
    private void loadNextAd(boolean refresh) {
        if (detached) {
            return;
        }
        if (!canShowAd()) {
            loading = false;
            return;
        }
        if (units == null || units.isEmpty()) {
            return;
        }
        if (adCache != null && adCache.size() >= getMaxCacheCount()) {
            return;
        }
        // Unit selection and the loader's load call both run on a background thread, so the loader
        // callbacks may arrive off the UI thread.
        ThreadUtils.runOnBackground(() -> {
            AdRuleUnitEntity unit;
            // Locks units because refreshAds and onAdLoadFailed read or reset unitIndex from other
            // threads.
            synchronized (units) {
                if (refresh) {
                    // With refresh true, the rule is reloaded and the unit list rebuilt under the
                    // same lock before a unit is picked.
                    loadAdRules();
                }
                if (units.isEmpty()) return;
                // The unit list is walked round-robin. Example: with 3 units, index 3 wraps to 0, so
                // requests keep cycling until the cache fills or a request for the last unit fails.
                if (unitIndex >= units.size()) unitIndex = 0;
                unit = units.get(unitIndex);
                unitIndex++;
            }
            if (unit != null) {
                if (unit.getSource() == AdPlatform.GDT.getValue())
                    loadGdtAd(unit);
                else if (unit.getSource() == AdPlatform.TOUTIAO.getValue())
                    loadToutiaoAd(unit);
                else if (unit.getSource() == AdPlatform.BD.getValue())
                    loadBaiduAd(unit);
            } else {
                // A null unit ends the chain here, with loading cleared.
                LogUtils.d("AdReaderView", "\u7b56\u7565\u5b8c\u6210\uff0c\u672a\u52a0\u8f7d\u6210\u529f\u6fc0\u52b1\u89c6\u9891 \u7b2c" + unitIndex + "\u5c42");
                loading = false;
            }
        });
    }

    /**
     * Each platform loader follows the same pattern: record the unit's ad code, create the loader
     * once with this as listener, then request the unit. The result arrives through onAdLoaded or
     * onAdLoadFailed.
     */
    private void loadBaiduAd(AdRuleUnitEntity unit) {
        adCode = unit.getAd_code();
        if (baiduLoader == null) {
            baiduLoader = new BaiduAdLoader();
            baiduLoader.setListener(this);
        }
        baiduLoader.load(unit);
    }

    /**
     * Same pattern as loadBaiduAd, for units whose source is AdPlatform.GDT.
     */
    private void loadGdtAd(AdRuleUnitEntity unit) {
        adCode = unit.getAd_code();
        if (gdtLoader == null) {
            gdtLoader = new GdtAdLoader();
            gdtLoader.setListener(this);
        }
        gdtLoader.load(unit);
    }

    /**
     * Same pattern as loadBaiduAd, for units whose source is AdPlatform.TOUTIAO.
     */
    private void loadToutiaoAd(AdRuleUnitEntity unit) {
        adCode = unit.getAd_code();
        if (toutiaoLoader == null) {
            toutiaoLoader = new ToutiaoAdLoader();
            toutiaoLoader.setListener(this);
        }
        toutiaoLoader.load(unit);
    }

    private void refreshCurrentAd() {
        // An empty cache hides both containers, so a previously bound ad is no longer visible even
        // though currentAd may still hold it.
        if (adCache == null || adCache.isEmpty()) {
            if (adContainer.getVisibility() != View.GONE) {
                adContainer.setVisibility(View.GONE);
            }
            if (touchContainer.getVisibility() != GONE) {
                touchContainer.setVisibility(GONE);
            }
        }

        // Binding happens only when an ad is cached and the bound ad has been consumed
        // (needsRefresh).
        if (adCache == null || adCache.isEmpty() || !needsRefresh) {
            return;
        }
        // The previous ad's SDK objects are released before the new head of the cache takes its
        // place.
        releaseCurrentAd();
        // The ad is not removed from adCache here; the platform's exposure callback removes it.
        currentAd = adCache.get(0);
        needsRefresh = false;

        // The platform decides which container is shown and which logo drawable is set. Each
        // branch shows one container and hides the other.
        if (currentAd.getPlatform() == AdPlatform.TOUTIAO.getValue()) {
            touchContainer.setVisibility(VISIBLE);
            adContainer.setVisibility(GONE);
            logoView.setImageDrawable(ContextCompat.getDrawable(getContext(), 2131231352));
            LogUtils.d("AdReaderView", "\u66f4\u65b0\u4fe1\u606f\u6d41\u5e7f\u544a\u5185\u5bb9-\u7a7f\u5c71\u7532");
            bindToutiaoAd(currentAd.getTtFeedAd());
        } else if (currentAd.getPlatform() == AdPlatform.GDT.getValue()) {
            LogUtils.d("AdReaderView", "\u66f4\u65b0\u4fe1\u606f\u6d41\u5e7f\u544a\u5185\u5bb9-\u5e7f\u70b9\u901a");
            adContainer.setVisibility(VISIBLE);
            touchContainer.setVisibility(GONE);
            logoView.setImageDrawable(ContextCompat.getDrawable(getContext(), 2131231183));
            bindGdtAd(currentAd.getUnifiedADData());
        } else if (currentAd.getPlatform() == AdPlatform.BD.getValue()) {
            LogUtils.d("AdReaderView", "\u66f4\u65b0\u4fe1\u606f\u6d41\u5e7f\u544a\u5185\u5bb9-\u767e\u9752\u85e4");
            adContainer.setVisibility(GONE);
            touchContainer.setVisibility(VISIBLE);
            logoView.setImageDrawable(ContextCompat.getDrawable(getContext(), 2131231097));
            bindBaiduAd(currentAd.getNativeResponse());
        }
    }

    /**
     * More than two multi-picture URLs select the three-image layout; otherwise a non-empty main
     * image selects the single-image layout. With neither, nothing is bound and the views keep
     * their earlier content. getStyleType is only logged. Click registration for these ads happens
     * in registerBaiduClick, through setVisibility.
     */
    private void bindBaiduAd(NativeResponse nativeAd) {
        int materialType = nativeAd.getStyleType();

        LogUtils.d("AdReaderView", "refresh ad getStyleType " + materialType);
        if (nativeAd.getMultiPicUrls() != null && !nativeAd.getMultiPicUrls().isEmpty() && nativeAd.getMultiPicUrls().size() > 2) {
            bindBaiduGroup(nativeAd);
        } else if (!TextUtils.isEmpty(nativeAd.getImageUrl())) {
            bindBaiduLarge(nativeAd);
        }
    }

    /**
     * Image modes 2, 3, 4 and 5 select the small, large, group and video layouts; any other mode
     * binds nothing.
     */
    private void bindToutiaoAd(TTFeedAd ad) {
        if (ad.getImageMode() == 2) {
            bindToutiaoSmall(ad);
        } else if (ad.getImageMode() == 3) {
            bindToutiaoLarge(ad);
        } else if (ad.getImageMode() == 4) {
            bindToutiaoGroup(ad);
        } else if (ad.getImageMode() == 5) {
            bindToutiaoVideo(ad);
        }
    }

    /**
     * Pattern type 4 selects the small layout, 1 or 2 the large one, and 3 the three-image one.
     * Other types bind nothing.
     */
    private void bindGdtAd(NativeUnifiedADData nativeUnifiedADData) {
        if (nativeUnifiedADData.getAdPatternType() == 4) {
            bindGdtSmall(nativeUnifiedADData);
        } else if (nativeUnifiedADData.getAdPatternType() == 1 || nativeUnifiedADData.getAdPatternType() == 2) {
            bindGdtLarge(nativeUnifiedADData);
        } else if (nativeUnifiedADData.getAdPatternType() == 3) {
            bindGdtGroup(nativeUnifiedADData);
        }
    }

    /**
     * Acts only when the bound ad is a NativeResponse ad. touchContainer goes in the first list
     * and actionView in the second, with baiduListener receiving the events. Any exception is
     * printed and not rethrown.
     */
    private void registerBaiduClick() {
        try {
            if (currentAd != null && currentAd.getPlatform() == AdPlatform.BD.getValue() && currentAd.getNativeResponse() != null) {
                List<View> list = new ArrayList<>();
                list.add(actionView);
                List<View> clickviewlist = new ArrayList<>();
                clickviewlist.add(touchContainer);
                currentAd.getNativeResponse().registerViewForInteraction(this, clickviewlist, list, baiduListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows all three image slots and loads the first three URLs. An empty URL is skipped by the
     * checks below, so that slot keeps its earlier image.
     */
    private void bindBaiduGroup(NativeResponse nativeAd) {
        imageView1.setVisibility(VISIBLE);
        imageView2.setVisibility(VISIBLE);
        imageView3.setVisibility(VISIBLE);
        descView.setText(nativeAd.getDesc());
        LogUtils.d("AdReaderView", "group:" + nativeAd.getTitle());
        LogUtils.d("AdReaderView", "group:" + nativeAd.getDesc());
        LogUtils.d("AdReaderView", "group:" + nativeAd.getBrandName());
        LogUtils.d("AdReaderView", "group:" + nativeAd.getAdLogoUrl());

        if (nativeAd.getMultiPicUrls() != null && nativeAd.getMultiPicUrls().size() >= 3) {
            String url1 = nativeAd.getMultiPicUrls().get(0);
            String url2 = nativeAd.getMultiPicUrls().get(1);
            String url3 = nativeAd.getMultiPicUrls().get(2);
            if (!TextUtils.isEmpty(url1)) {
                loadImage(url1, imageView1);
                LogUtils.d("AdReaderView", "group:" + url1);
            }

            if (!TextUtils.isEmpty(url2)) {
                loadImage(url2, imageView2);
                LogUtils.d("AdReaderView", "group:" + url2);
            }

            if (!TextUtils.isEmpty(url3)) {
                loadImage(url3, imageView3);
                LogUtils.d("AdReaderView", "group:" + url3);
            }
        }

        setBaiduActionText(actionView, nativeAd);

    }

    /**
     * Registers this view as root, with touchContainer in the first list and actionView in the
     * second. Passing this as the listener routes onAdClicked, onAdCreativeClick and onAdShow back
     * to this class. Images that are null or not valid are skipped.
     */
    private void bindToutiaoGroup(TTFeedAd ad) {
        imageView1.setVisibility(VISIBLE);
        imageView2.setVisibility(VISIBLE);
        imageView3.setVisibility(VISIBLE);
        List<View> list = new ArrayList<>();
        list.add(touchContainer);
        List<View> clickviewlist = new ArrayList<>();
        clickviewlist.add(actionView);
        ad.registerViewForInteraction(this, list, clickviewlist, this);
        descView.setText(ad.getDescription());
        LogUtils.d("AdReaderView", "group:" + ad.getTitle());
        LogUtils.d("AdReaderView", "group:" + ad.getDescription());
        LogUtils.d("AdReaderView", "group:" + ad.getSource());
        if (ad.getImageList() != null && ad.getImageList().size() >= 3) {
            TTImage image1 = ad.getImageList().get(0);
            TTImage image2 = ad.getImageList().get(1);
            TTImage image3 = ad.getImageList().get(2);

            if (image1 != null && image1.isValid()) {
                loadImage(image1.getImageUrl(), imageView1);
                LogUtils.d("AdReaderView", "group:" + image1.getImageUrl());
            }
            if (image2 != null && image2.isValid()) {
                loadImage(image2.getImageUrl(), imageView2);
                LogUtils.d("AdReaderView", "group:" + image2.getImageUrl());
            }
            if (image3 != null && image3.isValid()) {
                loadImage(image3.getImageUrl(), imageView3);
                LogUtils.d("AdReaderView", "group:" + image3.getImageUrl());
            }
        }
        setToutiaoActionText(actionView, ad);
    }

    /**
     * Loads the first three entries of getImgList, but only when the list has at least three.
     */
    private void bindGdtGroup(NativeUnifiedADData nativeUnifiedADData) {
        gdtImageView1.setVisibility(VISIBLE);
        gdtImageView2.setVisibility(VISIBLE);
        gdtImageView3.setVisibility(VISIBLE);
        gdtDescView.setText(nativeUnifiedADData.getDesc());
        LogUtils.d("AdReaderView", "gdt Group:" + nativeUnifiedADData.getTitle());
        LogUtils.d("AdReaderView", "gdt Group:" + nativeUnifiedADData.getDesc());
        LogUtils.d("AdReaderView", "gdt Group:" + nativeUnifiedADData.getImgUrl());
        if (nativeUnifiedADData.getImgList() != null && nativeUnifiedADData.getImgList().size() >= 3) {
            String url1 = nativeUnifiedADData.getImgList().get(0);
            String url2 = nativeUnifiedADData.getImgList().get(1);
            String url3 = nativeUnifiedADData.getImgList().get(2);
            loadImage(url1, gdtImageView1);
            loadImage(url2, gdtImageView2);
            loadImage(url3, gdtImageView3);
        }
        // These views are handed to bindAdToView as the ad's clickable views inside adContainer.
        List<View> list = new ArrayList<>();
        list.add(gdtDescView);
        list.add(gdtActionView);
        list.add(gdtImageView1);
        list.add(gdtImageView2);
        list.add(gdtImageView3);

        // Zero-size params anchored top-end with 5 dp margins are passed to bindAdToView along
        // with adContainer.
        LayoutParams layoutParams = new LayoutParams(0, 0);
        layoutParams.gravity = Gravity.END | Gravity.TOP;
        layoutParams.rightMargin = DensityUtils.dp2px(5.0F);
        layoutParams.topMargin = DensityUtils.dp2px(5.0F);

        nativeUnifiedADData.bindAdToView(getContext(), adContainer, layoutParams, list);
        // Routes onADExposed, onADClicked, onADError and onADStatusChanged of this ad to this
        // view.
        nativeUnifiedADData.setNativeAdEventListener(this);

        setGdtActionText(gdtActionView, nativeUnifiedADData);
    }

    /**
     * Single-image layout: only imageView1 is shown, loaded from getImageUrl.
     */
    private void bindBaiduLarge(NativeResponse nativeAd) {

        imageView1.setVisibility(VISIBLE);
        imageView2.setVisibility(GONE);
        imageView3.setVisibility(GONE);
        descView.setText(nativeAd.getDesc());

        LogUtils.d("AdReaderView", "large:" + nativeAd.getTitle());
        LogUtils.d("AdReaderView", "large:" + nativeAd.getDesc());
        LogUtils.d("AdReaderView", "large:" + nativeAd.getBrandName());
        LogUtils.d("AdReaderView", "group:" + nativeAd.getAdLogoUrl());

        String url = nativeAd.getImageUrl();
        if (!TextUtils.isEmpty(url)) {
            LogUtils.d("AdReaderView", "large:" + url);
            loadImage(url, imageView1);
        }

        setBaiduActionText(actionView, nativeAd);
    }

    /**
     * Unlike the other TTFeedAd layouts, this one registers touchContainer as the root view rather
     * than this view.
     */
    private void bindToutiaoLarge(TTFeedAd ad) {
        List<View> list = new ArrayList<>();
        imageView1.setVisibility(VISIBLE);
        imageView2.setVisibility(GONE);
        imageView3.setVisibility(GONE);
        List<View> clickviewlist = new ArrayList<>();
        list.add(touchContainer);
        clickviewlist.add(actionView);
        ad.registerViewForInteraction(touchContainer, list, clickviewlist, this);
        descView.setText(ad.getDescription());

        LogUtils.d("AdReaderView", "large:" + ad.getTitle());
        LogUtils.d("AdReaderView", "large:" + ad.getDescription());
        LogUtils.d("AdReaderView", "large:" + ad.getSource());
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                LogUtils.d("AdReaderView", "large:" + image.getImageUrl());
                loadImage(image.getImageUrl(), imageView1);
            }
        }
        setToutiaoActionText(actionView, ad);
    }

    /**
     * Single-image layout for pattern types 1 and 2. A null or empty getImgUrl leaves
     * gdtImageView1 unchanged, because loadImage skips it.
     */
    private void bindGdtLarge(NativeUnifiedADData nativeUnifiedADData) {
        gdtImageView1.setVisibility(VISIBLE);
        gdtImageView2.setVisibility(GONE);
        gdtImageView3.setVisibility(GONE);
        gdtDescView.setText(nativeUnifiedADData.getDesc());
        LogUtils.d("AdReaderView", "gdt large:" + nativeUnifiedADData.getTitle());
        LogUtils.d("AdReaderView", "gdt large: " + nativeUnifiedADData.getDesc());
        LogUtils.d("AdReaderView", "gdt large:" + nativeUnifiedADData.getImgUrl());
        loadImage(nativeUnifiedADData.getImgUrl(), gdtImageView1);

        List<View> list = new ArrayList<>();
        list.add(gdtImageView1);
        list.add(gdtDescView);
        list.add(gdtActionView);

        LayoutParams layoutParams = new LayoutParams(0, 0);
        layoutParams.rightMargin = DensityUtils.dp2px(5.0F);
        layoutParams.gravity = Gravity.END | Gravity.TOP;
        layoutParams.topMargin = DensityUtils.dp2px(5.0F);

        nativeUnifiedADData.bindAdToView(getContext(), adContainer, layoutParams, list);
        nativeUnifiedADData.setNativeAdEventListener(this);

        setGdtActionText(gdtActionView, nativeUnifiedADData);
    }

    /**
     * Shows the first valid entry of getImageList in imageView1, as the small and large modes do,
     * and registers the same views as bindToutiaoGroup.
     */
    private void bindToutiaoVideo(TTFeedAd ad) {
        imageView1.setVisibility(VISIBLE);
        imageView2.setVisibility(GONE);
        imageView3.setVisibility(GONE);
        List<View> list = new ArrayList<>();
        list.add(touchContainer);
        List<View> clickviewlist = new ArrayList<>();
        clickviewlist.add(actionView);
        ad.registerViewForInteraction(this, list, clickviewlist, this);
        descView.setText(ad.getDescription());
        LogUtils.d("AdReaderView", "video:" + ad.getTitle());
        LogUtils.d("AdReaderView", "video:" + ad.getDescription());
        LogUtils.d("AdReaderView", "video:" + ad.getSource());
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                LogUtils.d("AdReaderView", "video:" + image.getImageUrl());
                loadImage(image.getImageUrl(), imageView1);
            }
        }
        setToutiaoActionText(actionView, ad);
    }

    /**
     * Same registration as bindToutiaoGroup, with only imageView1 shown.
     */
    private void bindToutiaoSmall(TTFeedAd ad) {
        imageView1.setVisibility(VISIBLE);
        imageView2.setVisibility(GONE);
        imageView3.setVisibility(GONE);
        List<View> list = new ArrayList<>();
        list.add(touchContainer);
        List<View> clickviewlist = new ArrayList<>();
        clickviewlist.add(actionView);
        ad.registerViewForInteraction(this, list, clickviewlist, this);
        descView.setText(ad.getDescription());
        LogUtils.d("AdReaderView", "small:" + ad.getTitle());
        LogUtils.d("AdReaderView", "small:" + ad.getDescription());
        LogUtils.d("AdReaderView", "small:" + ad.getSource());
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                LogUtils.d("AdReaderView", "small:" + image.getImageUrl());
                loadImage(image.getImageUrl(), imageView1);
            }
        }
        setToutiaoActionText(actionView, ad);
    }

    private void bindGdtSmall(NativeUnifiedADData nativeUnifiedADData) {
        // The first URL of the image list, or the main image URL when the list is null or empty.
        String imgUrl = nativeUnifiedADData.getImgList() != null && !nativeUnifiedADData.getImgList().isEmpty()
                ? nativeUnifiedADData.getImgList().get(0) : nativeUnifiedADData.getImgUrl();

        // The rest matches bindGdtLarge: one image slot, the same clickable views, and the same
        // params for bindAdToView.
        gdtImageView1.setVisibility(VISIBLE);
        gdtImageView2.setVisibility(GONE);
        gdtImageView3.setVisibility(GONE);
        loadImage(imgUrl, gdtImageView1);
        gdtDescView.setText(nativeUnifiedADData.getDesc());
        LogUtils.d("AdReaderView", nativeUnifiedADData.getTitle());
        LogUtils.d("AdReaderView", nativeUnifiedADData.getDesc());

        LayoutParams layoutParams = new LayoutParams(0, 0);
        layoutParams.gravity = Gravity.END | Gravity.TOP;
        layoutParams.rightMargin = DensityUtils.dp2px(5.0F);
        layoutParams.topMargin = DensityUtils.dp2px(5.0F);

        List<View> list = new ArrayList<>();
        list.add(gdtImageView1);
        list.add(gdtDescView);
        list.add(gdtActionView);
        nativeUnifiedADData.bindAdToView(getContext(), adContainer, layoutParams, list);
        nativeUnifiedADData.setNativeAdEventListener(this);

        setGdtActionText(gdtActionView, nativeUnifiedADData);
    }

    /**
     * Not synchronized itself. initViews calls it before any background work, and loadNextAd calls
     * it while holding the units lock.
     */
    private void loadAdRules() {
        adRule = AdRuleManager.getInstance().getRule("AD_READ_NATIVE");
        // Clearing happens even when the rule is null, leaving units empty so loadNextAd returns
        // without requesting.
        units.clear();
        if (adRule != null && adRule.getLevels() != null && !adRule.getLevels().isEmpty()) {
            int nativeSize = adRule.getLevels().size();
            // Example: level 1 holds [GDT, other source] and level 2 holds [TOUTIAO], giving units
            // = [GDT, TOUTIAO]; level order becomes request order.
            for (int index = 0; index < nativeSize; index++) {
                AdRuleLevelEntity level = adRule.getLevels().get(index);
                if (level.getUnits() != null && !level.getUnits().isEmpty()) {
                    for (AdRuleUnitEntity unit : level.getUnits()) {
                        if (unit.getSource() == AdPlatform.GDT.getValue() || unit.getSource() == AdPlatform.TOUTIAO.getValue() || unit.getSource() == AdPlatform.BD.getValue()) {
                            units.add(unit);
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the view is already hidden.
     */
    public void hideAd() {
        if (getVisibility() == View.GONE) {
            return;
        }
        LogUtils.d("AdReaderView", "====================hideAd======================");
        // Goes through the overridden setVisibility; only VISIBLE triggers Baidu click
        // registration.
        setVisibility(View.GONE);
    }

    /**
     * Returns false for an ad-disabled user, no network, no rule, or a rule that hides ads. Next
     * come the new-user and VIP flags: for example, a VIP new user is refused when
     * vip_show_advertise is false, even if new-user ads are allowed.
     */
    public boolean canShowAd() {
        if (UserManager.getInstance().isAdDisabled()) {
            return false;
        } else if (!isAdAllowed()) {
            return false;
        } else if (adRule == null) {
            return false;
        } else if (!adRule.isShow_advertise()) {
            return false;
        }
        boolean isNewUser = UserManager.getInstance().isNewUser();
        boolean newUserShowAd = adRule.isNew_user_show_advertise();
        if (isNewUser && !newUserShowAd) {
            return false;
        } else {
            boolean isVip = UserManager.getInstance().isVip();
            boolean vipShowAd = adRule.isVip_show_advertise();
            if (isVip && !vipShowAd) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads a stored start time (-1 when unset) and a length in minutes, then compares the minutes
     * elapsed by server time. Example: 600000 ms elapsed is 10 minutes, so a stored value of 15
     * gives true and 5 gives false. Integer division truncates, so 599999 ms counts as 9 minutes.
     */
    public boolean isChapterCleared() {
        long time = PreferenceHelper.getInstance().getLong("key_chapter_clear_native", -1L);
        long freeChapter = PreferenceHelper.getInstance().getLong("key_chapter_clear_time", 0L);
        long currentTime = AppConfigManager.getInstance().getServerTime();
        if (time == -1) {
            return false;
        }
        long param = currentTime - time;
        // A server time at or before the stored time counts as not cleared.
        if (param <= 0) {
            return false;
        }
        long freeTime = param / 60000L;
        LogUtils.d("AdReaderView", "freeTime:" + freeChapter + "," + freeTime);
        return freeChapter >= freeTime;
    }

    /**
     * True only for a new user when the rule is missing or disallows ads for new users; all other
     * users get false.
     */
    public boolean isNewUserAdHidden() {
        boolean isNewUser = UserManager.getInstance().isNewUser();
        if (isNewUser) {
            boolean ad = adRule != null && adRule.isNew_user_show_advertise();
            return !ad;
        }
        return false;
    }

    /**
     * Skips a null view or an empty URL, leaving the view's current image in place. Otherwise it
     * hands both to KeyboardUtils.display; the log shows whether the view is GONE.
     */
    public void loadImage(String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LogUtils.d("AdReaderView", url + "\uff0cview\uff1a" + (imageView.getVisibility() == GONE));
        KeyboardUtils.display(imageView, url);
    }

    /**
     * No action is taken for this AdStreamListener event, nor for onAdReleased, onAdRemoved,
     * onAdStateChanged, onAdShown or onAdHidden below.
     */
    @Override
    public void onAdPrepared(String adPlatform) {

    }

    @Override
    public void onAdLoaded(String adPlatform, List<NativeAdModel> adModels) {
        if (detached) {
            return;
        }
        // Cleared before the chain continues, so refreshAds may start a new chain while
        // loadNextAd(false) is still working.
        loading = false;
        Analytics.trackEvent("ad_native_success", "\u4fe1\u606f\u6d41\u5e7f\u544a\u52a0\u8f7d\u6210\u529f", adPlatform, "\u7b2c" + unitIndex + "\u5c42");
        String message = adPlatform + "\u4fe1\u606f\u6d41\u5e7f\u544a\u52a0\u8f7d\u6210\u529f,\u52a0\u8f7d\u5230" + adModels.size() + "\u4e2a\uff1a" + unitIndex;
        reportAdEvent(message);
        LogUtils.i("AdReaderView", adPlatform + "\u4fe1\u606f\u6d41\u5e7f\u544a\u52a0\u8f7d\u6210\u529f,\u52a0\u8f7d\u5230" + adModels.size() + "\u4e2a:" + adCode + "\uff1a" + unitIndex);
        adCache.addAll(adModels);
        // Ascending eCpmLevel, so the lowest level sits at index 0 and is bound next. Example:
        // levels [3, 1, 2] become [1, 2, 3].
        Collections.sort(adCache, (o1, o2) -> o1.geteCpmLevel() - o2.geteCpmLevel());
        LogUtils.i("AdReaderView", "nativeAds count is " + adCache.size() + "\uff1a" + unitIndex);
        // Trimming keeps the lowest levels. Example: with a maximum of 5 and 7 ads, subList(5,
        // 7).clear() drops the two highest; at exactly 5 the sublist is empty.
        if (adCache.size() >= getMaxCacheCount()) {
            adCache.subList(getMaxCacheCount(), adCache.size()).clear();
        }

        onAdCacheChanged();
        LogUtils.i("AdReaderView", "nativeAds is " + adCache.size() + "\uff1a" + unitIndex);
        // Each success, like each failure before the last unit, requests the next unit. The chain stops when the cache
        // is full, the view is detached, canShowAd() is false, or a null unit is reached.
        loadNextAd(false);
    }

    private void reportAdEvent(String message) {
    }

    private void onAdCacheChanged() {
    }

    /**
     * Checks detached, then canShowAd(), then isChapterCleared(). While the cleared window lasts
     * it returns before pruning or binding, so the current ad stays as it is.
     */
    public void refreshAds() {
        if (detached) {
            return;
        }
        if (!canShowAd()) {
            loading = false;
            return;
        }
        if (isChapterCleared()) {
            return;
        }
        Iterator<NativeAdModel> iterator = adCache.iterator();
        while (iterator.hasNext()) {
            NativeAdModel model = iterator.next();
            // Expiry uses elapsedRealtime. Example: an ad loaded at 1000 ms with an expiry of
            // 30000 ms is removed once the clock passes 31000 ms.
            if (SystemClock.elapsedRealtime() - model.getLoadTime() > model.getExpiredTime()) {
                LogUtils.d("AdReaderView", "\u8fc7\u671f\u5220\u9664:");
                reportAdEvent("\u5e7f\u544a\u8fc7\u671f\uff1a" + model.geteCpmLevel());
                iterator.remove();
            }
        }

        // Binds after pruning, so an expired head is never shown; the load below refills the cache
        // for later refreshes.
        refreshCurrentAd();
        LogUtils.d("AdReaderView", "nativeAds:" + adCache.size() + "\uff1bisLoading\uff1a" + loading);

        if (adCache != null && adCache.size() >= getMaxCacheCount()) {
            return;
        }

        if (loading) {
            return;
        }
        // Marked before the background work starts, so a second refreshAds in the meantime returns
        // at the check above.
        loading = true;
        // Every new chain starts from the first unit, and refresh=true makes loadNextAd reload the
        // rule first.
        synchronized (units) {
            unitIndex = 0;
        }
        loadNextAd(true);
    }

    /**
     * Going through the overridden setVisibility also registers clicks for a bound NativeResponse
     * ad. An already visible view returns early and does not re-register.
     */
    public void showAd() {
        if (getVisibility() == VISIBLE) {
            return;
        }
        LogUtils.d("AdReaderView", "====================showAd======================");
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdReleased(String adPlatform) {

    }

    @Override
    public void onAdRequested(String adPlatform) {
        if (detached) {
            return;
        }
        // unitIndex here is already one past the unit being requested.
        String message = "\u52a0\u8f7d" + adPlatform + "\u4fe1\u606f\u6d41\u5e7f\u544a";
        reportAdEvent(message);
        LogUtils.d("AdReaderView", message + ":" + adCode + "\uff1a" + unitIndex);
        Analytics.trackEvent("ad_native_request", "\u52a0\u8f7d\u4fe1\u606f\u6d41\u5e7f\u544a", adPlatform, "\u7b2c" + unitIndex + "\u5c42");
    }

    @Override
    public void onAdRemoved(String adPlatform) {

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public void onAdStateChanged(String adPlatform, boolean completed, boolean clicked) {

    }

    @Override
    public void onAdShown(String adPlatform) {

    }

    @Override
    public void onAdHidden(String adPlatform) {

    }

    /**
     * Falls back to 3 when no rule is loaded.
     */
    public int getAdFrequencyPage() {
        return adRule == null ? 3 : adRule.getFrequency_page();
    }

    /**
     * Falls back to 5 when no rule is loaded; this limit trims the cache and stops the load chain.
     */
    public int getMaxCacheCount() {
        return adRule == null ? 5 : adRule.getMax_cache_count();
    }

    /**
     * Falls back to 30 when no rule is loaded.
     */
    public int getStartChapter() {
        return adRule == null ? 30 : adRule.getStart_chapter();
    }

    @Override
    public void onAdLoadFailed(String adPlatform, int errorCode, String errorMessage) {
        if (detached) {
            return;
        }
        String message = adPlatform + "\u4fe1\u606f\u6d41\u5e7f\u544a\u52a0\u8f7d\u5931\u8d25:" + errorCode + "," + errorMessage;
        reportAdEvent(message);
        LogUtils.i("AdReaderView", message + "," + adCode + "\uff1a" + unitIndex);
        Analytics.trackEvent("ad_native_error", "\u4fe1\u606f\u6d41\u5e7f\u544a\u52a0\u8f7d\u5931\u8d25", String.valueOf(errorCode), errorMessage, "\u7b2c" + unitIndex + "\u5c42");

        // After a failure on the last unit, unitIndex equals the list size and the chain ends.
        // Example: with 3 units, a failure on index 2 leaves unitIndex at 3, so loading is cleared
        // and nothing more is requested.
        synchronized (units) {
            if (unitIndex >= units.size()) {
                loading = false;
                return;
            }
        }
        loadNextAd(false);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the close button is handled: the click is tracked, then forwarded when a listener
        // is set.
        if (viewId == R.id.ad_close) {
            Analytics.trackEvent("ad_clear_reward_close");
            if (clickListener != null) {
                clickListener.onAdViewClick(v);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Set first, so load callbacks that arrive during or after teardown return before touching
        // the nulled cache or loaders.
        detached = true;
        releaseCurrentAd();
        currentAd = null;
        if (adCache != null) {
            // Destroys each cached NativeUnifiedADData and drops the SDK references of every model
            // before the cache itself is discarded.
            for (NativeAdModel model : adCache) {
                if (model.getUnifiedADData() != null) {
                    model.getUnifiedADData().destroy();
                }
                model.setUnifiedADData(null);
                model.setTtFeedAd(null);
            }
            adCache.clear();
            adCache = null;
        }
        // Each loader is released and nulled.
        if (gdtLoader != null) {
            gdtLoader.release();
            gdtLoader = null;
        }
        if (toutiaoLoader != null) {
            toutiaoLoader.release();
            toutiaoLoader = null;
        }
        if (baiduLoader != null) {
            baiduLoader.release();
            baiduLoader = null;
        }
    }

    @Override
    public void onADExposed() {
        // Removes the exposed ad and sets needsRefresh. Unlike the other two exposure paths, it
        // keeps currentAd and its NativeUnifiedADData; releaseCurrentAd destroys them at the next
        // bind or on detach.
        if (currentAd != null && currentAd.getPlatform() == AdPlatform.GDT.getValue()) {
            adCache.remove(currentAd);
            needsRefresh = true;
            if (currentAd != null) {
                Analytics.trackEvent("ad_native_show", "\u5e7f\u544a\u663e\u793a", "\u5e7f\u70b9\u901a", "\u7b2c" + currentAd.geteCpmLevel() + "\u5c42");
            }
            LogUtils.d("AdReaderView", "\u5e7f\u70b9\u901a\u539f\u751f\u5e7f\u544a\u66dd\u5149");
            onAdCacheChanged();
        }
    }

    @Override
    public void onADStatusChanged() {
        LogUtils.d("AdReaderView", "\u5e7f\u544a\u72b6\u6001\u53d8\u5316");
    }

    @Override
    public void onADError(AdError error) {
        // Marks the view for rebinding and destroys the current ad's NativeUnifiedADData. The
        // model itself is not removed from adCache here.
        needsRefresh = true;
        if (currentAd != null) {
            if (currentAd.getUnifiedADData() != null) {
                currentAd.getUnifiedADData().destroy();
            }
            currentAd.setUnifiedADData(null);
        }
        LogUtils.i("AdReaderView", "\u9519\u8bef\u56de\u8c03 error code :" + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
    }

    @Override
    public void onADClicked() {
        LogUtils.d("AdReaderView", "\u5e7f\u544a\u88ab\u70b9\u51fb");
        Analytics.trackEvent("ad_native_click", "\u5e7f\u544a\u70b9\u51fb", "\u5e7f\u70b9\u901a", "\u7b2c" + unitIndex + "\u5c42");
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        if (ad != null) {
            LogUtils.d("AdReaderView", "\u5e7f\u544a" + ad.getTitle() + "\u88ab\u70b9\u51fb");
        }

        if (currentAd != null) {
            Analytics.trackEvent("ad_native_click", "\u5e7f\u544a\u70b9\u51fb", "\u7a7f\u5c71\u7532", "\u7b2c" + currentAd.geteCpmLevel() + "\u5c42");
        }
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        if (ad != null) {
            LogUtils.d("AdReaderView", "\u5e7f\u544a" + ad.getTitle() + "\u88ab\u521b\u610f\u6309\u94ae\u88ab\u70b9\u51fb");
        }
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        if (currentAd != null && currentAd.getPlatform() == AdPlatform.TOUTIAO.getValue()) {
            adCache.remove(currentAd);
            LogUtils.d("AdReaderView", "\u7a7f\u5c71\u7532\u539f\u751f\u5e7f\u544a\u66dd\u5149");
            needsRefresh = true;
            if (currentAd != null) {
                Analytics.trackEvent("ad_native_show", "\u5e7f\u544a\u663e\u793a", "\u7a7f\u5c71\u7532", "\u7b2c" + currentAd.geteCpmLevel() + "\u5c42");
                currentAd.setTtFeedAd(null);
            }
            currentAd = null;
            onAdCacheChanged();
        }
    }

    /**
     * Receives the close-button clicks forwarded by onClick; it may be null, in which case those
     * clicks are only tracked.
     */
    public void setAdNativeClickListener(AdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            registerBaiduClick();
        }
    }

    /**
     * Each branch sets both the foreground and the title color, so calling it again after a
     * settings change fully replaces the previous style. The desc color and close icon come from
     * pageStyle in both modes.
     */
    public void applyPageStyle() {
        PageStyle pageStyle;
        if (SettingManager.getInstance().isNightMode()) {
            pageStyle = PageStyle.THEME_NIGHT;
            titleView.setTextColor(Color.parseColor("#545454"));
            setForeground(nightForeground);
        } else {
            pageStyle = SettingManager.getInstance().getPageStyle();
            setForeground(null);
            if (pageStyle == PageStyle.THEME_BLUE) {
                titleView.setTextColor(Color.parseColor("#6E7C91"));
            } else {
                titleView.setTextColor(Color.parseColor("#333333"));
            }
        }
        gdtDescView.setTextColor(ContextCompat.getColor(getContext(), pageStyle.getFontColor()));
        closeButton.setImageResource(pageStyle.getAdCloseIcon());
    }

    /**
     * Receives the events of NativeResponse ads registered in registerBaiduClick.
     */
    NativeResponse.AdInteractionListener baiduListener = new NativeResponse.AdInteractionListener() {

        @Override
        public void onADExposed() {
            // Exposure removes the ad from the cache, drops its NativeResponse, nulls currentAd
            // and marks the view for rebinding, as onAdShow does for TTFeedAd.
            if (currentAd != null && currentAd.getPlatform() == AdPlatform.BD.getValue()) {
                adCache.remove(currentAd);
                LogUtils.d("AdReaderView", "\u767e\u9752\u85e4\u539f\u751f\u5e7f\u544a\u66dd\u5149");
                needsRefresh = true;
                if (currentAd != null) {
                    Analytics.trackEvent("ad_native_show", "\u5e7f\u544a\u663e\u793a", "\u767e\u9752\u85e4", "\u7b2c" + currentAd.geteCpmLevel() + "\u5c42");
                    currentAd.setNativeResponse(null);
                }
                currentAd = null;
                onAdCacheChanged();
            }
        }

        @Override
        public void onADExposureFailed(int errorCode) {
            LogUtils.d("AdReaderView", "onADExposureFailed  " + errorCode);
        }

        @Override
        public void onADStatusChanged() {
            LogUtils.d("AdReaderView", "\u5e7f\u544a\u72b6\u6001\u53d8\u5316");
        }

        @Override
        public void onAdUnionClick() {
        }

        @Override
        public void onAdClick() {
            LogUtils.d("AdReaderView", "\u5e7f\u544a\u88ab\u70b9\u51fb");
            Analytics.trackEvent("ad_native_click", "\u5e7f\u544a\u70b9\u51fb", "\u767e\u9752\u85e4", "\u7b2c" + unitIndex + "\u5c42");
        }
    };
}
