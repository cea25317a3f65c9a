/*
 * Keeps a cache of native feed ads for one slot, sorted by eCpmLevel, and loads it one unit at a
 * time through GDT, Toutiao and Baidu loaders. The constructor turns the slot's strategy into a
 * flat unit list. fillCache checks the display rules and the cache size, then runs loadNextUnit on
 * a ThreadUtils thread; that method picks units in round-robin order. Loader results come back
 * through onAdData or onAdError, and both call fillCache again, so loading goes on until the cache
 * reaches its limit or canShowAd turns false. Exposure callbacks from each SDK remove the shown ad
 * from the cache, and destroy2 sets a flag that turns the later load callbacks into no-ops.
 */
package ad.reward2;

import android.view.View;

import app.ad.NativeAdLoader;
import app.analytics2.AnalyticsHelper;
import app.callback.ReaderPageCallback;
import app.common.AppSession;
import app.common.LogUtils;
import app.util.NetworkUtils;
import app.common.ThreadUtils;

import ad.callback.AdCallback;
import ad.callback.AdListener;
import ad.gdt.GdtNativeAdLoader;
import ad.toutiao.ToutiaoAdLoader;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.hk.draberex.bean.AdStrategy;
import com.hk.draberex.bean.AdStrategyUnits;
import com.hk.draberex.bean.AdUnit;
import com.hk.zalratec.R;
import com.hk.zalratec.ad.entity.NativeAdModel;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

@Deprecated
public class NativeAdManager implements TTNativeAd.AdInteractionListener, NativeADEventListener, View.OnClickListener, AdCallback<List<NativeAdModel>> {
    /**
     * Strategy code passed to AdConfigManager.findStrategyByCode on every loadStrategy call.
     */
    private String slot;
    /**
     * Code of the unit most recently requested; it appears only in log messages.
     */
    private String adCode;
    /**
     * Index in units of the next unit to load, reset to 0 when it passes the end. It also appears
     * in the analytics text, so after units[0] is requested it reads 1.
     */
    private int levelIndex;
    /**
     * Set only by destroy2; onAdData, onAdError, onAdClosed and fillCache return early once it is
     * true.
     */
    private boolean destroyed;
    private boolean adExposed;

    private AdStrategy strategy;
    /**
     * Units from every strategy level, in level order, limited to the three networks this class
     * can load.
     */
    private List<AdUnit> units = new ArrayList();
    /**
     * Each individual Vector call is synchronized. destroy2 sets this field to null, and fillCache
     * treats null as room to load.
     */
    private Vector<NativeAdModel> cachedAds = new Vector<>();

    /**
     * Exposure callbacks act only when this ad's platform matches the SDK that reports the
     * exposure.
     */
    private NativeAdModel currentAd;
    private NativeAdLoader baiduLoader;
    private GdtNativeAdLoader gdtLoader;
    private ToutiaoAdLoader toutiaoLoader;

    private ReaderPageCallback closeListener;

    /**
     * loadStrategy runs here, so the strategy and units are ready before the first fillCache call.
     */
    public NativeAdManager(String slot, AdListener listener) {
        this.slot = slot;
        loadStrategy();
    }

    public void setCloseListener(ReaderPageCallback closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Each network's loader is created once and then reused; this manager is its callback, so
     * results arrive in onAdData or onAdError.
     */
    private void loadToutiao(AdUnit adUnit) {
        this.adCode = adUnit.getAd_code();
        if (this.toutiaoLoader == null) {
            this.toutiaoLoader = new ToutiaoAdLoader();
            this.toutiaoLoader.setCallback(this);
        }
        this.toutiaoLoader.load(adUnit);
    }


    /**
     * Clears units first, so a reload through fillCache(true) does not duplicate entries. Example:
     * levels [[GDT a, BEIZI b], [BD c]] give units [a, c]. A missing strategy or empty levels
     * leave units empty, and loadNextUnit then does nothing.
     */
    private void loadStrategy() {
        this.strategy = AdConfigManager.getInstance().findStrategyByCode(this.slot);

        this.units.clear();
        if (this.strategy != null && this.strategy.getLevels() != null && !this.strategy.getLevels().isEmpty()) {
            int length = this.strategy.getLevels().size();

            for (int h = 0; h < length; ++h) {
                AdStrategyUnits levelUnits = (AdStrategyUnits) this.strategy.getLevels().get(h);
                if (levelUnits.getUnits() != null && !levelUnits.getUnits().isEmpty()) {
                    // Only GDT, Toutiao and Baidu units are handled here
                    for (AdUnit adUnit : levelUnits.getUnits()) {
                        if (adUnit.getSource() == AdPlatform.GDT.getId()
                                || adUnit.getSource() == AdPlatform.TOUTIAO.getId()
                                || adUnit.getSource() == AdPlatform.BD.getId()
                        ) {
                            this.units.add(adUnit);
                        }
                    }
                }
            }
        }
    }

    private boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable();
    }

    /**
     * Example: with 3 units and levelIndex 3, the index resets to 0, units[0] is requested and the
     * index becomes 1. A null entry loads nothing but still advances the index, so the next call
     * moves on.
     */
    private void loadNextUnit() {
        if (!this.units.isEmpty()) {
            if (this.levelIndex >= this.units.size()) {
                this.levelIndex = 0;
            }

            AdUnit adUnit = this.units.get(this.levelIndex);
            ++this.levelIndex;
            if (adUnit != null) {
                if (adUnit.getSource() == AdPlatform.GDT.getId()) {
                    loadGdt(adUnit);
                } else if (adUnit.getSource() == AdPlatform.TOUTIAO.getId()) {
                    loadToutiao(adUnit);
                } else if (adUnit.getSource() == AdPlatform.BD.getId()) {
                    loadBaidu(adUnit);
                }
            } else {
                LogUtils.logInfo("AdReaderView", "策略完成，未加载成功激励视频 第" + this.levelIndex + "层");
            }
        }
    }

    /**
     * Lower eCpmLevel sorts first; for example, levels 3 and 1 give 2, which places the level-1 ad
     * ahead.
     */
    private static int compareByCpm(NativeAdModel first, NativeAdModel second) {
        return first.geteCpmLevel() - second.geteCpmLevel();
    }

    private void loadBaidu(AdUnit adUnit) {
        this.adCode = adUnit.getAd_code();
        if (this.baiduLoader == null) {
            this.baiduLoader = new NativeAdLoader();
            this.baiduLoader.setCallback(this);
        }
        this.baiduLoader.loadAd(adUnit);
    }

    private void loadGdt(AdUnit adUnit) {
        this.adCode = adUnit.getAd_code();
        if (this.gdtLoader == null) {
            this.gdtLoader = new GdtNativeAdLoader();
            this.gdtLoader.setCallback(this);
        }
        this.gdtLoader.load(adUnit);
    }

    /**
     * Appends the new ads, sorts them and trims the list. Example: limit 5, 4 cached plus 3 new
     * gives 7; after sorting, subList(5, 7) is cleared, which keeps the 5 lowest levels. The
     * following fillCache then loads nothing, because the size is no longer below the limit.
     */
    @Override
    public void onAdData(String platform, List<NativeAdModel> ads) {
        if (!this.destroyed) {
            AnalyticsHelper.trackEventValues("ad_native_success", "信息流广告加载成功", platform, "第" + this.levelIndex + "层");
            String msg = platform
                    + "信息流广告加载成功,加载到" + ads.size() + "个："
                    + this.levelIndex;
            logEvent(msg);

            LogUtils.logDebug("AdReaderView", platform + "信息流广告加载成功,加载到"
                    + ads.size() + "个:" + this.adCode + "：" + this.levelIndex);
            this.cachedAds.addAll(ads);
            Collections.sort(this.cachedAds, (first, second) -> compareByCpm(first, second));
            LogUtils.logDebug("AdReaderView", "nativeAds count is " + this.cachedAds.size()
                    + "：" + this.levelIndex);
            // Trim the cache down to the strategy's limit
            if (this.cachedAds.size() >= this.getCacheLimit()) {
                // When the size equals the limit, subList(limit, size) is empty and clear does
                // nothing.
                this.cachedAds.subList(this.getCacheLimit(), this.cachedAds.size()).clear();
            }

            this.refreshView();
            LogUtils.logDebug("AdReaderView", "nativeAds is " + this.cachedAds.size() + "：" + this.levelIndex);
            this.fillCache(false);
        }
    }

    /**
     * Destroys the GDT data of the current and cached ads and drops their Toutiao references. It
     * then clears and nulls the cache and destroys each loader. Because destroyed is set first,
     * load callbacks that arrive afterwards change nothing.
     */
    public void destroy2() {
        this.destroyed = true;
        if (this.currentAd != null) {
            if (this.currentAd.getGdtUnifiedADData() != null) {
                this.currentAd.getGdtUnifiedADData().destroy();
            }

            this.currentAd.setGdtUnifiedADData(null);
            this.currentAd.setTtFeedAd(null);
            this.currentAd = null;
        }

        if (this.cachedAds != null) {
            for (NativeAdModel model : this.cachedAds) {
                if (model.getGdtUnifiedADData() != null) {
                    model.getGdtUnifiedADData().destroy();
                }

                model.setGdtUnifiedADData(null);
                model.setTtFeedAd(null);
            }

            this.cachedAds.clear();
            this.cachedAds = null;
        }

        if (this.gdtLoader != null) {
            this.gdtLoader.destroy();
            this.gdtLoader = null;
        }

        if (this.toutiaoLoader != null) {
            this.toutiaoLoader.destroy();
            this.toutiaoLoader = null;
        }

        if (this.baiduLoader != null) {
            this.baiduLoader.destroy();
            this.baiduLoader = null;
        }

    }

    /**
     * One listener for every Baidu registration; its exposure callback updates this manager's
     * currentAd and cache.
     */
    NativeResponse.AdInteractionListener baiduListener = new NativeAdManager.BaiduAdInteractionListener();

    /**
     * Only a Baidu current ad with a NativeResponse gets registered here; for other platforms
     * nothing happens. Exceptions from the SDK are printed and do not propagate.
     */
    public void registerClickViews(View adView, View clickView) {
        try {
            if (this.currentAd != null) {
                if (this.currentAd.getPlatform() == AdPlatform.BD.getId() && this.currentAd.getNativeResponse() != null) {
                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(clickView);

                    List<View> adViews = new ArrayList<>();
                    adViews.add(adView);
                    this.currentAd.getNativeResponse().registerViewForInteraction(adView, adViews, clickViews, this.baiduListener);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only logs and records a request analytics event; the cache and the loading chain are left
     * unchanged.
     */
    @Override
    public void onAdClosed(String platform) {
        if (!this.destroyed) {
            String info = "加载" + platform + "信息流广告";
            logEvent(info);
            LogUtils.logInfo("AdReaderView", "加载" + platform
                    + "信息流广告:" + this.adCode + "：" + this.levelIndex);
            AnalyticsHelper.trackEventValues("ad_native_request", "加载信息流广告", platform, "第" + this.levelIndex + "层");
        }
    }

    @Override
    public void onAdLoaded(String s) {

    }

    @Override
    public void onAdReward(String s, boolean b, boolean b1) {

    }

    @Override
    public void onAdSkipped(String s) {

    }

    @Override
    public void onAdComplete(String s) {

    }

    /**
     * Calls fillCache(false), which requests the next unit in round-robin order, so a failed unit
     * is tried again only after the list wraps around.
     */
    @Override
    public void onAdError(String platform, int errorCode, String errorMessage) {
        if (!this.destroyed) {
            String erren = platform
                    + "信息流广告加载失败:"
                    + errorCode + "," + errorMessage;
            logEvent(erren);
            LogUtils.logDebug("AdReaderView", platform + "信息流广告加载失败:"
                    + errorCode + "," + errorMessage + "," + this.adCode + "："
                    + this.levelIndex);
            AnalyticsHelper.trackEventValues("ad_native_error", "信息流广告加载失败",
                    String.valueOf(errorCode), errorMessage, "第" + this.levelIndex + "层");
            this.fillCache(false);
        }
    }

    @Override
    public void onADClicked() {
        LogUtils.logInfo("AdReaderView", "广告被点击");
        AnalyticsHelper.trackEventValues("ad_native_click", "广告点击", "广点通", "第" + this.levelIndex + "层");
    }

    /**
     * Releases only the GDT data of the current ad; currentAd itself stays assigned.
     */
    @Override
    public void onADError(AdError error) {
        if (this.currentAd != null) {
            if (this.currentAd.getGdtUnifiedADData() != null) {
                this.currentAd.getGdtUnifiedADData().destroy();
            }

            this.currentAd.setGdtUnifiedADData(null);
        }

        LogUtils.logDebug("AdReaderView",
                "错误回调 error code :" + error.getErrorCode()
                        + "  error msg: " + error.getErrorMsg());
    }

    /**
     * Removes the current GDT ad from the cache so it is not offered again; unlike the Toutiao and
     * Baidu paths, this one leaves currentAd assigned.
     */
    @Override
    public void onADExposed() {
        if (this.currentAd != null && this.currentAd.getPlatform() == AdPlatform.GDT.getId()) {
            this.cachedAds.remove(this.currentAd);
            if (this.currentAd != null) {
                AnalyticsHelper.trackEventValues("ad_native_show", "广告显示", "广点通", "第" + this.currentAd.geteCpmLevel() + "层");
            }

            LogUtils.logInfo("AdReaderView", "广点通原生广告曝光");
            this.refreshView();
        }
    }

    @Override
    public void onADStatusChanged() {
        LogUtils.logInfo("AdReaderView", "广告状态变化");
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        if (ad != null) {
            LogUtils.logInfo("AdReaderView", "广告" + ad.getTitle() + "被点击");
        }

        if (this.currentAd != null) {
            AnalyticsHelper.trackEventValues("ad_native_click", "广告点击", "穿山甲", "第" + this.currentAd.geteCpmLevel() + "层");
        }

    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        if (ad != null) {
            LogUtils.logInfo("AdReaderView", "广告" + ad.getTitle() + "被创意按钮被点击");
        }

    }

    /**
     * Toutiao exposure: removes the ad from the cache, records the show with its eCpmLevel, drops
     * its feed reference and clears currentAd.
     */
    @Override
    public void onAdShow(TTNativeAd ad) {
        if (this.currentAd != null && this.currentAd.getPlatform() == AdPlatform.TOUTIAO.getId()) {
            this.cachedAds.remove(this.currentAd);
            LogUtils.logInfo("AdReaderView", "穿山甲原生广告曝光");
            if (this.currentAd != null) {
                AnalyticsHelper.trackEventValues("ad_native_show", "广告显示", "穿山甲", "第" + this.currentAd.geteCpmLevel() + "层");
                this.currentAd.setTtFeedAd(null);
            }

            this.currentAd = null;
            this.refreshView();
        }

    }

    @Override
    public void onAdClicked2(String s) {

    }

    @Override
    public void onAdShow(String s) {

    }

    /**
     * Only the close icon reaches the close listener, while SensorsDataAutoTrackHelper records
     * every click.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.iv_ad_close) {
            AnalyticsHelper.trackEventValues("ad_clear_reward_close");

            if (this.closeListener != null) {
                this.closeListener.onNativeAdClose(view);
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Inner class, so its callbacks read and change the enclosing manager's currentAd, cache and
     * flags.
     */
    private class BaiduAdInteractionListener implements NativeResponse.AdInteractionListener {
        private BaiduAdInteractionListener() {
        }

        @Override
        public void onAdUnionClick() {
        }

        /**
         * Same as the Toutiao exposure path, but it also sets adExposed and drops the
         * NativeResponse.
         */
        @Override
        public void onADExposed() {
            if (NativeAdManager.this.currentAd != null && NativeAdManager.this.currentAd.getPlatform() == AdPlatform.BD.getId()) {
                NativeAdManager.this.cachedAds.remove(NativeAdManager.this.currentAd);
                LogUtils.logInfo("AdReaderView", "百青藤原生广告曝光");
                NativeAdManager.this.adExposed = true;
                if (NativeAdManager.this.currentAd != null) {
                    AnalyticsHelper.trackEventValues("ad_native_show", "广告显示", "百青藤", "第" + NativeAdManager.this.currentAd.geteCpmLevel() + "层");
                    NativeAdManager.this.currentAd.setNativeResponse(null);
                }

                NativeAdManager.this.currentAd = null;
                NativeAdManager.this.refreshView();
            }

        }

        @Override
        public void onADExposureFailed(int i) {
            LogUtils.logInfo("AdReaderView", "onADExposureFailed " + " " + i);
        }

        @Override
        public void onADStatusChanged() {
            LogUtils.logInfo("AdReaderView", "广告状态变化");
        }

        @Override
        public void onAdClick() {
            LogUtils.logInfo("AdReaderView", "广告被点击");
            AnalyticsHelper.trackEventValues("ad_native_click", "广告点击", "百青藤", "第" + NativeAdManager.this.levelIndex + "层");
        }
    }

    private void refreshView() {

    }

    private void logEvent(String s) {

    }

    /**
     * Defaults to 5 without a strategy. With a max_cache_count of 0, fillCache never loads and
     * onAdData clears the whole cache.
     */
    public int getCacheLimit() {
        return this.strategy == null ? 5 : this.strategy.getMax_cache_count();
    }

    /**
     * Rules are checked in order: ad-free, network, strategy present, show_advertise, the new-user
     * rule, then VIP. Example: when shouldShowInterstitial is true and the strategy disallows new
     * users, the result is false. A VIP sees ads only when vip_show_advertise is true.
     */
    public boolean canShowAd() {

        if (AppSession.getInstance().isAdFree()) {
            return false;
        } else if (!this.isNetworkAvailable()) {
            return false;
        } else if (this.strategy == null) {
            return false;
        } else if (!this.strategy.isShow_advertise()) {
            return false;
        } else {
            boolean shouldShowInterstitial = AppSession.getInstance().shouldShowInterstitial();
            boolean newUserShouldShowAdvertise = this.strategy.isNew_user_show_advertise();
            if (shouldShowInterstitial && !newUserShouldShowAdvertise) {
                return false;
            } else {
                boolean isVip = AppSession.getInstance().isVip();
                boolean vipShowAdvertise = this.strategy.isVip_show_advertise();
                return !isVip || vipShowAdvertise;
            }
        }
    }

    /**
     * Passing true reloads the strategy before the checks. Each call starts at most one unit load;
     * more loads follow through the onAdData and onAdError callbacks.
     */
    public void fillCache(boolean call) {
        if (!this.destroyed) {
            if (call) {
                this.loadStrategy();
            }

            if (this.canShowAd()) {
                if (this.units != null && !this.units.isEmpty()) {
                    if (this.cachedAds == null || this.cachedAds.size() < this.getCacheLimit()) {
                        ThreadUtils.execute(() -> NativeAdManager.this.loadNextUnit());
                    }
                }
            }
        }
    }
}
