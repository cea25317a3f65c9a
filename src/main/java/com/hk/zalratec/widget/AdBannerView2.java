/*
 * Keeps a cache of native feed ads for the reader banner, filled from several ad platforms in
 * turn. loadStrategy reads the "AD_READ_BANNER" strategy, flattens its levels into adUnits
 * filtered by AppConstants.defaultChannelScope, and sets maxCacheCount. requestNextAd checks the
 * display rules and the cache size, then picks the next unit round-robin on a ThreadUtils worker
 * and hands it to a lazily created GDT, TOUTIAO or BD loader attached to this view. The loaders
 * report back through the AdCallback methods: onData adds results to cachedAds and onLoadError
 * moves on, both by calling requestNextAd again. The platform event listener methods only log and
 * release the adModel field. Once onDetachedFromWindow sets destroyed, the chain stops and all
 * loaders and cached ads are released.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beizi.fusion.R;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.hk.draberex.bean.AdStrategy;
import com.hk.draberex.bean.AdStrategyUnits;
import com.hk.draberex.bean.AdUnit;
import com.hk.zalratec.AppConstants;
import com.hk.zalratec.ad.entity.NativeAdModel;
import com.hk.zalratec.ad.AdConfigManager;
import com.hk.zalratec.ad.AdPlatform;
import com.hk.zalratec.baidu.BaiduFeedAdLoader;
import com.hk.zalratec.adcallback.AdCallback;
import com.hk.zalratec.ad.gdt.GdtNativeLoader;
import com.hk.zalratec.ad.source.ToutiaoFeedLoader;
import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.callback.NativeAdCallback;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.module.read.setting.PageStyle;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import io.reactivex.disposables.Disposable;

import app.util.AppSession;
import app.util.Logger;
import app.util.NetworkUtils;
import app.common.PreferenceHelper;
import app.util.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class AdBannerView2 extends FrameLayout implements TTNativeAd.AdInteractionListener, NativeADEventListener, View.OnClickListener, AdCallback<List<NativeAdModel>> {
    private TextView titleView;
    private TextView headlineView;
    private ImageView iconView;
    private ImageView closeView;
    private ImageView logoView;
    private TextView sourceView;
    private TextView descView;
    private TextView tagView;
    private TextView ctaView;
    private TextView downloadView;
    private RelativeLayout bottomLayout;
    private NativeAdContainer adContainer;
    private NativeAdModel adModel;
    private NativeAdCallback adClickListener;
    private Drawable nightForeground;
    /**
     * Index of the next unit to try in adUnits; it is incremented right after each pick, so the
     * logs show the 1-based position of the unit last requested.
     */
    private int currentLevel;
    private GdtNativeLoader gdtLoader;
    private BaiduFeedAdLoader baiduLoader;
    private AdStrategy strategy;
    /**
     * All units of all strategy levels, in strategy order, kept only when their source passes the
     * channel-scope filter.
     */
    private List<AdUnit> adUnits = new ArrayList<>();
    private Disposable intervalDisposable;
    private boolean destroyed;
    private ToutiaoFeedLoader toutiaoLoader;
    /**
     * Vector's methods are synchronized; the field becomes null in onDetachedFromWindow, which is
     * why the loaders null-check it.
     */
    private Vector<NativeAdModel> cachedAds = new Vector<>();
    private int maxCacheCount = 3;
    /**
     * Read once in initView; 1 selects view_ad_banner_new2 and the alternate button colors and
     * backgrounds in applyTheme.
     */
    private int styleType = 0;
    private ImageView coverView;
    /**
     * Set by each load method and used only in log output.
     */
    private String currentAdCode;

    public AdBannerView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public AdBannerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AdBannerView2(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Example: with scope ALL, GDT, TOUTIAO and BD units are kept and other sources dropped; with
     * scope GDT only GDT units stay. A scope matching no branch leaves adUnits empty, which makes
     * requestNextAd return early.
     */
    private void loadStrategy() {
        this.strategy = AdConfigManager.getInstance().getAdStrategy("AD_READ_BANNER");
        adUnits.clear();
        if (strategy != null && strategy.getLevels() != null && !strategy.getLevels().isEmpty()) {
            int levelCount = strategy.getLevels().size();
            for (int i = 0; i < levelCount; i++) {
                AdStrategyUnits units = (AdStrategyUnits) strategy.getLevels().get(i);
                if (units.getUnits() != null && !units.getUnits().isEmpty()) {
                    for (AdUnit u : units.getUnits()) {
                        if (AppConstants.defaultChannelScope == AdPlatform.ALL.getCode()
                                && (u.getSource() == AdPlatform.GDT.getCode()
                                || u.getSource() == AdPlatform.TOUTIAO.getCode()
                                || u.getSource() == AdPlatform.BD.getCode())) {
                            adUnits.add(u);
                        } else if (AppConstants.defaultChannelScope == AdPlatform.GDT.getCode() && u.getSource() == AdPlatform.GDT.getCode()) {
                            adUnits.add(u);
                        } else if (AppConstants.defaultChannelScope == AdPlatform.TOUTIAO.getCode() && u.getSource() == AdPlatform.TOUTIAO.getCode()) {
                            adUnits.add(u);
                        } else if (AppConstants.defaultChannelScope == AdPlatform.BD.getCode() && u.getSource() == AdPlatform.BD.getCode()) {
                            adUnits.add(u);
                        }
                    }
                }
            }
            // Taken as-is; if it is 0, the size check in requestNextAd (0 >= 0) blocks every
            // request.
            maxCacheCount = strategy.getMax_cache_count();
        } else {
            maxCacheCount = 3;
        }
    }

    /**
     * Falls back to 30 when no strategy was found.
     */
    public int getInterval() {
        return strategy == null ? 30 : strategy.getInterval();
    }

    /**
     * Also 30 when the strategy is missing.
     */
    public int getStartChapter() {
        return strategy == null ? 30 : strategy.getStart_chapter();
    }

    private void cancelInterval() {
        if (intervalDisposable != null && !intervalDisposable.isDisposed()) {
            intervalDisposable.dispose();
        }
    }

    /**
     * styleType must be read before inflating, since it picks the layout; every view must be
     * looked up before applyTheme, which colors them.
     */
    private void initView(Context context) {
        styleType = PreferenceHelper.getInstance().getInt(AppConstants.keyAdBannerProject, 0);
        LayoutInflater.from(context).inflate(styleType == 1 ? R.layout.view_ad_banner_new2 : R.layout.view_ad_banner_new, this);
        closeView = (ImageView) findViewById(R.id.close_view);
        titleView = (TextView) findViewById(R.id.title_view);
        adContainer = findViewById(R.id.ad_container);
        iconView = findViewById(R.id.icon_view);
        sourceView = findViewById(R.id.source_view);
        descView = findViewById(R.id.desc_view);
        ctaView = findViewById(R.id.cta_view);
        bottomLayout = findViewById(R.id.bottom_layout);
        logoView = findViewById(R.id.logo_view);
        headlineView = findViewById(R.id.headline_view);
        tagView = findViewById(R.id.tag_view);
        downloadView = findViewById(R.id.download_view);
        coverView = findViewById(R.id.cover_view);
        closeView.setOnClickListener(this);
        nightForeground = ContextCompat.getDrawable(context, R.drawable.icon_ad_foreground);
        applyTheme();
        loadStrategy();
        // Starts filling the cache with the strategy just loaded.
        requestNextAd(false);
    }

    private boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable();
    }

    /**
     * Guards run in order: destroyed, display rules, empty unit list, full cache. Passing true
     * reloads the strategy first, while false reuses the current adUnits and maxCacheCount.
     */
    private void requestNextAd(boolean isFirst) {
        if (destroyed) {
            return;
        }

        if (isFirst) {
            loadStrategy();
        }

        if (!shouldShowAd()) {
            return;
        }

        if (adUnits == null || adUnits.isEmpty()) {
            return;
        }

        if (cachedAds != null && cachedAds.size() >= maxCacheCount) {
            return;
        }

        // Only the unit choice and the loader call run on the worker; the results come back
        // through the AdCallback methods.
        ThreadUtils.execute(() -> {
            if (adUnits == null) {
                return;
            }

            // Wrap-around example: with 3 units and currentLevel 3, the index resets to 0, unit 0
            // is used and currentLevel becomes 1.
            if (currentLevel >= adUnits.size()) {
                currentLevel = 0;
            }

            AdUnit unit = adUnits.get(currentLevel);
            currentLevel++;
            if (unit != null) {
                if (unit.getSource() == AdPlatform.GDT.getCode()) {
                    loadGdtAd(unit);
                } else if (unit.getSource() == AdPlatform.TOUTIAO.getCode()) {
                    loadToutiaoAd(unit);
                } else if (unit.getSource() == AdPlatform.BD.getCode()) {
                    loadBaiduAd(unit);
                }
            } else {
                // A null unit triggers no further request, so the chain stops here until
                // requestNextAd is called again.
                Logger.info("AdBannerView", "策略完成，未加载成功激励视频 第" + currentLevel + "层");
            }
        });
    }

    /**
     * Unlike the other two loaders, this one is not told how many ads to fetch.
     */
    private void loadBaiduAd(AdUnit unit) {
        currentAdCode = unit.getAd_code();
        if (baiduLoader == null) {
            baiduLoader = new BaiduFeedAdLoader();
            baiduLoader.attach(this);
        }
        baiduLoader.loadAd(unit);
    }

    private void loadGdtAd(AdUnit unit) {
        Vector<NativeAdModel> ads = cachedAds;
        if (ads == null) {
            return;
        }

        currentAdCode = unit.getAd_code();

        // Asks only for the missing slots: with maxCacheCount 3 and 1 cached ad, 2 are requested.
        int loadCount = maxCacheCount - ads.size();
        if (gdtLoader == null) {
            gdtLoader = new GdtNativeLoader();
            gdtLoader.attach(this);
        }

        gdtLoader.loadAdWithCount(unit, loadCount);
    }

    private void loadToutiaoAd(AdUnit unit) {
        Vector<NativeAdModel> ads = cachedAds;
        if (ads == null) {
            return;
        }

        currentAdCode = unit.getAd_code();

        // Same fill-to-capacity count as loadGdtAd.
        int loadCount = maxCacheCount - ads.size();
        if (toutiaoLoader == null) {
            toutiaoLoader = new ToutiaoFeedLoader();
            toutiaoLoader.attach(this);
        }

        toutiaoLoader.loadFeedWithCount(unit, loadCount);
    }

    @Override
    public void onLoaded(String s) {

    }

    /**
     * Logs the request and records an analytics event; it changes no state.
     */
    @Override
    public void onRequest(String s) {

        if (destroyed) {
            return;
        }

        reportAdMessage("加载" + s + "信息流广告");

        Logger.info("AdBannerView", "加载" + s + "信息流广告" + ":" + currentAdCode + "：" + currentLevel);

        EventLogger.logEvent("ad_banner_request", "加载信息流广告", s, "第" + currentLevel + "层");
    }

    /**
     * currentLevel already points past the unit that failed, so calling requestNextAd tries the
     * next unit round-robin, as long as the guards still pass.
     */
    @Override
    public void onLoadError(String s, int errorCode, String errorMsg) {

        if (destroyed) {
            return;
        }
        reportAdMessage((s + "信息流广告加载失败:" + errorCode) + "," + errorMsg);

        Logger.debug("AdBannerView", s + "信息流广告加载失败:" + errorCode + "," + errorMsg + "," + currentAdCode + "：" + currentLevel);
        EventLogger.logEvent("ad_banner_error", "信息流广告加载失败", String.valueOf(errorCode), errorMsg, "第" + currentLevel + "层");
        requestNextAd(false);
    }

    @Override
    public void onFailed(String s) {

    }

    @Override
    public void onShown(String s, boolean isCache, boolean isFill) {
    }

    @Override
    public void onClicked(String s) {

    }

    @Override
    public void onClosed(String s) {

    }

    @Override
    public void onReward(String s) {

    }

    /**
     * Button colors and backgrounds depend on styleType; closeView gets an image twice, and the
     * getAdBannerCloseIcon call at the end is the one that stays.
     */
    public void applyTheme() {
        PageStyle pageStyle;
        if (SettingManager.getInstance().isNightMode()) {
            pageStyle = PageStyle.THEME_NIGHT;
            setForeground(nightForeground);
        } else {
            pageStyle = SettingManager.getInstance().getPageStyle();
            setForeground(null);
        }
        headlineView.setTextColor(ContextCompat.getColor(getContext(), pageStyle.getFontColor()));
        tagView.setTextColor(ContextCompat.getColor(getContext(), pageStyle.getFontColor()));
        sourceView.setTextColor(ContextCompat.getColor(getContext(), pageStyle.getFontColor()));
        descView.setTextColor(ContextCompat.getColor(getContext(), pageStyle.getFontColor()));
        closeView.setImageResource(pageStyle.getAdCloseIcon());
        setBackgroundColor(ContextCompat.getColor(getContext(), pageStyle.getAdBannerBgColor()));
        ctaView.setTextColor(ContextCompat.getColor(getContext(), styleType == 1 ? pageStyle.getAdBannerBtnColor() : pageStyle.getFontColor()));
        downloadView.setTextColor(ContextCompat.getColor(getContext(), styleType == 1 ? pageStyle.getAdBannerBtnColor() : pageStyle.getFontColor()));
        titleView.setTextColor(ContextCompat.getColor(getContext(), pageStyle.getFontColor()));
        downloadView.setBackgroundResource(styleType == 1 ? pageStyle.getAdBannerNewBtnBg() : pageStyle.getAdBannerBtnBg());
        ctaView.setBackgroundResource(styleType == 1 ? pageStyle.getAdBannerNewBtnBg() : pageStyle.getAdBannerBtnBg());
        closeView.setImageResource(pageStyle.getAdBannerCloseIcon());
    }

    private void reportAdMessage(String msg) {
    }

    /**
     * Example: on a day isInterstitialToday returns true, a strategy with new_user_show_advertise
     * false shows nothing; a VIP user sees ads only if vip_show_advertise is true.
     */
    public boolean shouldShowAd() {
        if (AppSession.getInstance().isTeenagersMode()) {
            return false;
        }

        if (!isNetworkAvailable()) {
            return false;
        }

        if (strategy == null) {
            return false;
        }

        if (!strategy.isShow_advertise()) {
            return false;
        }

        boolean isInterstitialToday = AppSession.getInstance().isInterstitialToday();

        boolean newUserShowAdvertise = strategy.isNew_user_show_advertise();

        if (isInterstitialToday && !newUserShowAdvertise) {
            return false;
        }

        boolean isVip = AppSession.getInstance().checkVip();

        boolean vipShowAdvertise = strategy.isVip_show_advertise();

        return !isVip || vipShowAdvertise;
    }

    @Override
    public void onADClicked() {
        Logger.info("AdBannerView", "广告被点击");
        EventLogger.logEvent("ad_banner_click", "广告点击", "广点通", "第" + currentLevel + "层");
    }

    /**
     * Releases the current model's GDT data so the failed ad holds nothing; the model itself stays
     * in adModel.
     */
    @Override
    public void onADError(AdError adError) {
        if (adModel != null) {
            if (adModel.getGdtUnifiedADData() != null) {
                adModel.getGdtUnifiedADData().destroy();
            }
            adModel.setGdtUnifiedADData(null);
        }
        Logger.debug("AdBannerView", "错误回调 error code :" + adError.getErrorCode() + "  error msg: " + adError.getErrorMsg());
    }

    /**
     * Reacts only while the current model is a GDT ad: it logs with that model's eCPM level, then
     * drops both the data reference and adModel.
     */
    @Override
    public void onADExposed() {
        if (adModel != null && adModel.getPlatform() == AdPlatform.GDT.getCode()) {
            if (adModel != null) {
                EventLogger.logEvent("ad_banner_show", "广告显示", "广点通", "第" + adModel.geteCpmLevel() + "层");
                adModel.setGdtUnifiedADData(null);
            }
            adModel = null;
            Logger.info("AdBannerView", "广点通原生广告曝光");
            onAdShown();
        }
    }

    @Override
    public void onADStatusChanged() {
        Logger.info("AdBannerView", "广告状态变化");
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ttNativeAd) {
        if (ttNativeAd != null) {
            Logger.info("AdBannerView", "广告" + ttNativeAd.getTitle() + "被点击");
        }
        if (adModel != null) EventLogger.logEvent("ad_banner_click", "广告点击", "穿山甲", "第" + adModel.geteCpmLevel() + "层");
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
        if (ttNativeAd != null) {
            Logger.info("AdBannerView", "广告" + ttNativeAd.getTitle() + "被创意按钮被点击");
        }
    }

    /**
     * The TOUTIAO counterpart of onADExposed: it logs the exposure, clears the feed ad reference
     * and drops adModel.
     */
    @Override
    public void onAdShow(TTNativeAd ttNativeAd) {
        if (adModel != null && adModel.getPlatform() == AdPlatform.TOUTIAO.getCode()) {
            Logger.info("AdBannerView", "穿山甲原生广告曝光");
            if (adModel != null) {
                EventLogger.logEvent("ad_banner_show", "广告显示", "穿山甲", "第" + adModel.geteCpmLevel() + "层");
                adModel.setTtFeedAd(null);
            }

            adModel = null;
            onAdShown();
        }
    }

    private void onAdShown() {

    }

    /**
     * Only the close button is handled; closing is left to the listener.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_view) {
            EventLogger.logEvent("ad_clear_banner_click");
            if (adClickListener != null) {
                adClickListener.onNativeAdClose(v);
            }
        }
    }

    /**
     * destroyed is set first, so any loader callback arriving later returns at its guard. Then GDT
     * data is destroyed for adModel and every cached ad, the cache is nulled and each loader is
     * detached.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        destroyed = true;
        cancelInterval();

        if (adModel != null) {
            if (adModel.getGdtUnifiedADData() != null) {
                adModel.getGdtUnifiedADData().destroy();
            }
            adModel.setGdtUnifiedADData(null);
            adModel.setTtFeedAd(null);
            adModel = null;
        }
        if (cachedAds != null) {
            for (NativeAdModel cached : cachedAds) {
                if (cached.getGdtUnifiedADData() != null) {
                    cached.getGdtUnifiedADData().destroy();
                }
                cached.setGdtUnifiedADData(null);
                cached.setTtFeedAd(null);
            }
            cachedAds.clear();
            cachedAds = null;
        }

        if (gdtLoader != null) {
            gdtLoader.detach();
            gdtLoader = null;
        }

        if (toutiaoLoader != null) {
            toutiaoLoader.detach();
            toutiaoLoader = null;
        }

        if (baiduLoader != null) {
            baiduLoader.detach();
            baiduLoader = null;
        }
    }

    public void setAdNativeClickListener(NativeAdCallback nativeAdClickListener) {
        this.adClickListener = nativeAdClickListener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Results are added without trimming, so the cache can pass maxCacheCount: with max 3 and 2
     * cached, a batch of 2 leaves 4.
     */
    @Override
    public void onData(String s, List<NativeAdModel> nativeAdModels) {

        if (destroyed) {
            return;
        }

        EventLogger.logEvent("ad_banner_success", "信息流广告加载成功", s, "第" + currentLevel + "层");
        reportAdMessage((s + "信息流广告加载成功,加载到" + nativeAdModels.size() + "个") + "：" + currentLevel);
        Logger.debug("AdBannerView", (s + "信息流广告加载成功,加载到" + nativeAdModels.size() + "个") + ":" + currentAdCode + "：" + currentLevel);
        cachedAds.addAll(nativeAdModels);
        // keep the cache ordered by eCPM level, lowest first
        Collections.sort(cachedAds, (o1, o2) -> o1.geteCpmLevel() - o2.geteCpmLevel());

        Logger.debug("AdBannerView", "栈内广告数：" + cachedAds.size() + "：当前层级：" + currentLevel);

        // Keeps the chain going; the next call returns once cachedAds.size() reaches
        // maxCacheCount.
        requestNextAd(false);
    }
}
