/*
 * Keeps a cache of native feed ads for one strategy key, filling it by cycling through the GDT,
 * Toutiao and Baidu units of that strategy. requestAd picks the next unit in a task run through
 * ThreadUtils.execute and hands it to a loader that is created once per platform and then reused.
 * onSuccess adds the results, sorts them by eCpmLevel, trims them to the cache limit and requests
 * again, while onError tries the next unit. Exposure callbacks from the three SDKs remove the
 * current ad from the cache. After destroy, the released flag makes requests and load callbacks
 * return at once.
 */
package com.hk.zalratec.ad;

import android.view.View;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.hk.draberex.bean.AdStrategy;
import com.hk.draberex.bean.AdStrategyUnits;
import com.hk.draberex.bean.AdUnit;
import com.hk.zalratec.R;
import com.hk.zalratec.baidu.BaiduFeedAdLoader;
import com.hk.zalratec.adcallback.AdCallback;
import com.hk.zalratec.adcallback.AdEventMarker;
import com.hk.zalratec.ad.entity.NativeAdModel;
import com.hk.zalratec.ad.gdt.GdtNativeLoader;
import com.hk.zalratec.ad.source.ToutiaoFeedLoader;
import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.callback.NativeAdCallback;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

import app.util.AppSession;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

@Deprecated
public class NativeAdManager implements TTNativeAd.AdInteractionListener,
        NativeADEventListener, View.OnClickListener, AdCallback<List<NativeAdModel>> {
    private AdStrategy strategy;
    private String strategyKey;
    private GdtNativeLoader gdtLoader;
    private ToutiaoFeedLoader toutiaoLoader;
    private BaiduFeedAdLoader baiduLoader;
    /**
     * Units of the strategy, ordered by level and then by unit; reloaded only when requestAd is
     * called with reset true.
     */
    private List<AdUnit> units = new ArrayList<>();
    private NativeAdModel currentAd;
    /**
     * Loaded ads, kept sorted by ascending eCpmLevel and capped at getMaxCacheCount; destroy sets
     * the list to null.
     */
    private Vector<NativeAdModel> loadedAds = new Vector<>();
    private NativeAdCallback closeListener;
    private String adCode;
    /**
     * Index of the next unit to try; requestAd wraps it to 0, so units are used round-robin across
     * calls.
     */
    private int unitIndex;
    /**
     * Set only by destroy; requestAd, onRequest, onError and onSuccess return early once it is
     * true.
     */
    private boolean released;
    /**
     * Set to true by the Baidu exposure callback.
     */
    private boolean exposed;

    public NativeAdManager(String strategyKey, AdEventMarker marker) {
        this.strategyKey = strategyKey;
        // Loading the strategy right away gives canShowAd a strategy to check before the first
        // requestAd.
        this.loadStrategy();
    }

    private void loadStrategy() {
        strategy = AdConfigManager.getInstance().getAdStrategy(strategyKey);
        // Clearing first means a missing strategy or empty levels leaves no units, and requestAd
        // then does nothing.
        units.clear();
        if (strategy == null || strategy.getLevels() == null || strategy.getLevels().isEmpty()) {
            return;
        }
        List<AdStrategyUnits> levels = strategy.getLevels();
        for (int i = 0, size = levels.size(); i < size; i++) {
            AdStrategyUnits strategyItem = strategy.getLevels().get(i);
            if (strategyItem.getUnits() != null && !strategyItem.getUnits().isEmpty()) {
                for (AdUnit adUnit : strategyItem.getUnits()) {
                    // Only GDT, Toutiao and Baidu units are kept, ordered by level and then by
                    // unit.
                    if (adUnit.getSource() == AdPlatform.GDT.getCode()
                            || adUnit.getSource() == AdPlatform.TOUTIAO.getCode()
                            || adUnit.getSource() == AdPlatform.BD.getCode()) {
                        units.add(adUnit);
                    }
                }
            }
        }
    }

    private boolean isAdSwitchOn() {
        return NetworkUtils.isNetworkAvailable();
    }

    private void loadBaidu(AdUnit adUnit) {
        adCode = adUnit.getAd_code();
        // The loader is created on first use and reused for later units of the same platform.
        if (baiduLoader == null) {
            baiduLoader = new BaiduFeedAdLoader();
            baiduLoader.attach(this);
        }
        baiduLoader.loadAd(adUnit);
    }

    private void loadGdt(AdUnit adUnit) {
        adCode = adUnit.getAd_code();
        if (gdtLoader == null) {
            gdtLoader = new GdtNativeLoader();
            gdtLoader.attach(this);
        }
        gdtLoader.loadAd(adUnit);
    }

    private void loadToutiao(AdUnit adUnit) {
        adCode = adUnit.getAd_code();
        if (toutiaoLoader == null) {
            toutiaoLoader = new ToutiaoFeedLoader();
            toutiaoLoader.attach(this);
        }
        toutiaoLoader.loadFeed(adUnit);
    }

    /**
     * Destroys the GDT data of the current ad and of every cached ad, drops their Toutiao
     * references, then detaches every loader; released stays true, so later requestAd calls return
     * at once.
     */
    public void destroy() {
        this.released = true;
        if (currentAd != null) {
            if (currentAd.getGdtUnifiedADData() != null) currentAd.getGdtUnifiedADData().destroy();
            currentAd.setGdtUnifiedADData(null);
            currentAd.setTtFeedAd(null);
            currentAd = null;
        }
        if (loadedAds != null) {
            for (NativeAdModel nativeAd : loadedAds) {
                if (nativeAd.getGdtUnifiedADData() != null) {
                    nativeAd.getGdtUnifiedADData().destroy();
                }
                nativeAd.setGdtUnifiedADData(null);
                nativeAd.setTtFeedAd(null);
            }
            loadedAds.clear();
            // Because the list becomes null here, requestAd checks loadedAds for null before
            // reading its size.
            loadedAds = null;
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

    /**
     * Only a Baidu ad with a NativeResponse is registered: adView becomes the clickable view and
     * creativeView the creative view, and both report to baiduListener.
     */
    public void registerClickViews(View adView, View creativeView) {
        try {
            if (currentAd == null || currentAd.getPlatform() != AdPlatform.BD.getCode() || currentAd.getNativeResponse() == null) {
                // 非百度渠道的广告，立即返回
                return;
            }
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adView);
            List<View> creativeViews = new ArrayList<>();
            creativeViews.add(creativeView);
            currentAd.getNativeResponse().registerViewForInteraction(adView, clickableViews,
                    creativeViews, baiduListener);
        } catch (Exception exception) {
            // Exceptions from the Baidu registration are printed and swallowed.
            exception.printStackTrace();
        }

    }

    @Override
    public void onRequest(String platform) {
        if (released) {
            return;
        }
        logMessage("加载" + platform + "信息流广告");
        Logger.info("AdReaderView", "加载" + platform + "信息流广告:" + adCode + "：" + unitIndex);
        EventLogger.logEvent("ad_native_request", "加载信息流广告", platform, "第" + unitIndex + "层");
    }

    @Override
    public void onLoaded(String platform) {

    }

    @Override
    public void onClicked(String platform) {

    }

    @Override
    public void onClosed(String platform, boolean isValidReward, boolean isReward) {

    }

    @Override
    public void onSkipped(String platform) {

    }

    @Override
    public void onReward(String platform) {

    }

    @Override
    public void onShown(String platform) {

    }

    /**
     * A failure moves on to the next unit at once, until the last unit of the list has been
     * tried, while canShowAd holds and the cache is not full.
     */
    @Override
    public void onError(String platform, int code, String msg) {
        if (released) {
            return;
        }
        logMessage(platform + "信息流广告加载失败:" + code + "," + msg);
        Logger.debug("AdReaderView", platform + "信息流广告加载失败:" + code + "," + msg + "," + adCode + "：" + unitIndex);
        EventLogger.logEvent("ad_native_error", "信息流广告加载失败", String.valueOf(code), msg, "第" + unitIndex + "层");

        // unitIndex was advanced before the load, so it counts the units tried. With three units,
        // a failure on the third leaves it at 3 and no further request is made.
        if (unitIndex < units.size()) {
            // reset false keeps the current units and index, so the next unit in order is tried.
            requestAd(false);
        }
    }

    @Override
    public void onADClicked() {
        Logger.info("AdReaderView", "广告被点击");
        EventLogger.logEvent("ad_native_click", "广告点击", "广点通", "第" + unitIndex + "层");
    }

    @Override
    public void onADError(AdError error) {
        //出错后销毁广告数据
        if (currentAd != null) {
            if (currentAd.getGdtUnifiedADData() != null) currentAd.getGdtUnifiedADData().destroy();
            currentAd.setGdtUnifiedADData(null);
        }

        Logger.debug("AdReaderView", "错误回调 error code :" + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
    }

    @Override
    public void onADExposed() {
        // Reacts only when the current ad is a GDT ad; Vector.remove drops the first cached model
        // equal to it.
        if (currentAd != null && currentAd.getPlatform() == AdPlatform.GDT.getCode()) {
            loadedAds.remove(currentAd);//移除此广告
            if (currentAd != null) {
                EventLogger.logEvent("ad_native_show", "广告显示", "广点通", "第" + currentAd.geteCpmLevel() + "层");
            }
            Logger.info("AdReaderView", "广点通原生广告曝光");
            refreshAds();
        }
    }

    @Override
    public void onADStatusChanged() {
        Logger.info("AdReaderView", "广告状态变化");
    }

    @Override
    public void onAdClicked(View view, TTNativeAd tnativeAd) {
        if (tnativeAd != null) {
            Logger.info("AdReaderView", "广告" + tnativeAd.getTitle() + "被点击");
        }
        if (currentAd != null) {
            EventLogger.logEvent("ad_native_click", "广告点击", "穿山甲", "第" + currentAd.geteCpmLevel() + "层");
        }
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd tnativeAd) {
        if (tnativeAd != null) {
            Logger.info("AdReaderView", "广告" + tnativeAd.getTitle() + "被创意按钮被点击");
        }
    }

    @Override
    public void onAdShow(TTNativeAd tnativeAd) {
        // Besides removing it from the cache, this path drops the Toutiao reference and clears
        // currentAd, which the GDT path does not do.
        if (currentAd != null && currentAd.getPlatform() == AdPlatform.TOUTIAO.getCode()) {
            loadedAds.remove(currentAd);//移除此广告
            Logger.info("AdReaderView", "穿山甲原生广告曝光");
            if (currentAd != null) {
                EventLogger.logEvent("ad_native_show", "广告显示", "穿山甲", "第" + currentAd.geteCpmLevel() + "层");
                currentAd.setTtFeedAd(null);
            }
            currentAd = null;
            refreshAds();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close button's id counts; other views passed here are ignored.
        if (v.getId() == R.id.ivReaderInfoFlowADCloseButton) {
            EventLogger.logEvent("ad_clear_reward_close");
            if (closeListener != null) {
                closeListener.onNativeAdClose(v);
            }
        }
    }

    private void refreshAds() {

    }

    public int getMaxCacheCount() {
        // Falls back to 5 when no strategy is loaded.
        return strategy == null ? 5 : strategy.getMax_cache_count();
    }

    /**
     * Checks run in order and the first failing one returns false. For example, a user for whom
     * isInterstitialToday is true sees ads only when new_user_show_advertise is true.
     */
    public boolean canShowAd() {
        //是否是青涩模式
        if (AppSession.getInstance().isTeenagersMode()) {
            return false;
        }
        //网络请求是否开启
        if (!isAdSwitchOn()) {
            return false;
        }
        if (strategy == null) {
            return false;
        }
        //是否启用广告
        if (!strategy.isShow_advertise()) {
            return false;
        }
        //是否是新用户
        boolean isNewUser = AppSession.getInstance().isInterstitialToday();
        boolean isContantNewUser = strategy.isNew_user_show_advertise();
        if (isNewUser && !isContantNewUser) {
            return false;
        }
        boolean isVip = AppSession.getInstance().checkVip();
        boolean isContantVip = strategy.isVip_show_advertise();
        if (isVip && !isContantVip) return false;

        return true;
    }

    /**
     * reset true reloads the strategy and units before the checks, but does not reset unitIndex.
     */
    public void requestAd(boolean reset) {
        if (released) {
            return;
        }
        if (reset) {
            loadStrategy();
        }
        if (!canShowAd()) {
            return;
        }
        if (units == null || units.isEmpty()) {
            return;
        }
        // A full cache ends the chain of requests that onSuccess starts; for example, with a limit
        // of 5 and 5 cached, nothing is loaded.
        if (loadedAds != null && loadedAds.size() >= getMaxCacheCount()) {
            return;
        }

        ThreadUtils.execute(() -> {
            // Checked again because destroy or a strategy reload can happen between scheduling and
            // running the task.
            if (released || units.isEmpty()) {
                return;
            }
            // Wrapping to 0 restarts at the first unit; with three units the order is 0, 1, 2, 0
            // and so on.
            if (unitIndex >= units.size()) {
                unitIndex = 0;
            }
            AdUnit adUnit = units.get(unitIndex);


            // Advanced before the load, so callbacks log this unit's 1-based position.
            unitIndex++;
            if (adUnit != null) {
                if (adUnit.getSource() == AdPlatform.GDT.getCode()) {
                    loadGdt(adUnit);
                } else if (adUnit.getSource() == AdPlatform.TOUTIAO.getCode()) {
                    loadToutiao(adUnit);
                } else if (adUnit.getSource() == AdPlatform.BD.getCode()) {
                    loadBaidu(adUnit);
                }
            } else {
                Logger.info("AdReaderView", "策略完成，未加载成功激励视频 第" + unitIndex + "层");
            }
        });
    }

    @Override
    public void onSuccess(String platform, List<NativeAdModel> model) {
        if (released) {
            return;
        }
        EventLogger.logEvent("ad_native_success", "信息流广告加载成功", platform, "第" + unitIndex + "层");
        logMessage(platform + "信息流广告加载成功,加载到" + model.size() + "个：" + unitIndex);
        Logger.debug("AdReaderView", platform + "信息流广告加载成功,加载到" + model.size() + "个:" + adCode + "：" + unitIndex);
        loadedAds.addAll(model);
        // Sorted by ascending eCpmLevel, so the lowest levels come first and survive the trim
        // below.
        Collections.sort(loadedAds, (o1, o2) -> o1.geteCpmLevel() - o2.geteCpmLevel());
        Logger.debug("AdReaderView", "nativeAds count is " + loadedAds.size() + "：" + unitIndex);
        if (loadedAds.size() >= getMaxCacheCount()) {
            // Example: with a limit of 5, 3 cached plus 4 loaded gives 7; subList(5, 7) is
            // cleared, keeping the five lowest levels. When the size equals the limit, the sublist
            // is empty.
            loadedAds.subList(getMaxCacheCount(), loadedAds.size()).clear();
        }
        refreshAds();
        Logger.debug("AdReaderView", "nativeAds is " + loadedAds.size() + "：" + unitIndex);
        // Requests again at once; the cap check in requestAd ends this loop once the cache is
        // full, and onError ends it after the last unit fails.
        requestAd(false);
    }

    private void logMessage(String msg) {
    }

    /**
     * Handles exposure and click callbacks for the Baidu ads registered in registerClickViews.
     */
    NativeResponse.AdInteractionListener baiduListener = new NativeResponse.AdInteractionListener() {

        @Override
        public void onADExposureFailed(int i) {
            Logger.info("AdReaderView", "onADExposureFailed  " + i);
        }

        @Override
        public void onADExposed() {
            // Like the Toutiao path, this removes the current Baidu ad from the cache, drops its
            // NativeResponse and clears currentAd.
            if (currentAd != null && currentAd.getPlatform() == AdPlatform.BD.getCode()) {
                loadedAds.remove(currentAd);//移除此广告
                Logger.info("AdReaderView", "百青藤原生广告曝光");

                exposed = true;
                if (currentAd != null) {
                    EventLogger.logEvent("ad_native_show", "广告显示", "百青藤", "第" + currentAd.geteCpmLevel() + "层");
                    currentAd.setNativeResponse(null);
                }
                currentAd = null;
                refreshAds();
            }

        }

        @Override
        public void onADStatusChanged() {
            Logger.info("AdReaderView", "广告状态变化");
        }

        @Override
        public void onAdUnionClick() {

        }

        @Override
        public void onAdClick() {
            Logger.info("AdReaderView", "广告被点击");
            // Logs the unit counter rather than the ad's eCpmLevel, which the exposure events use.
            EventLogger.logEvent("ad_native_click", "广告点击", "百青藤", "第" + unitIndex + "层");
        }
    };
}
