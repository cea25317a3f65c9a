/*
 * Picks rewarded-video ads through an ordered waterfall of ad units and gates whether ads may
 * appear in each part of the app. initUnits looks up the strategy by the subclass's key and
 * flattens its levels into units. requestAd then walks units one index at a time: loadCurrentUnit
 * dispatches to the loader for that unit's platform, and each loader reports back through the
 * AdCallback methods here. onError2 moves on to the next unit, while onData ends the walk and
 * hands the ad to the listener. The canShow methods, canRequestAd and the getters all read the
 * strategy field set by the last initUnits call.
 */
package com.hk.zalratec.ad;

import com.hk.draberex.bean.AdStrategy;
import com.hk.draberex.bean.AdStrategyUnits;
import com.hk.draberex.bean.AdUnit;
import com.hk.zalratec.adcallback.AdCallback;
import com.hk.zalratec.adcallback.RewardAdListener;
import com.hk.zalratec.baidu.BaiduRewardAdLoader;
import com.hk.zalratec.ad.entity.RewardAdModel;
import com.hk.zalratec.ad.gdt.GdtRewardVideoLoader;
import com.hk.zalratec.ad.source.RewardAdManager;
import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.log.LogReporter;
import com.hk.zalratec.service.req.AdLogReq;

import ad.reward2.AdConfigManager;
import app.util.AppSession;
import app.util.Logger;
import app.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class RewardPreloadManager implements AdCallback<RewardAdModel> {
    /**
     * 穿山甲广告管理
     */
    private RewardAdManager toutiaoLoader;

    /**
     * 广点通广告管理
     */
    private GdtRewardVideoLoader gdtLoader;

    /**
     * Like the other platform loaders, created on first use and reused afterwards;
     * attachCallback(this) routes its results into onData, onError2 and the other callbacks below.
     */
    private BaiduRewardAdLoader bdLoader;

    /**
     * Loader for units whose source equals the HUA_WEI platform code.
     */
    private com.hk.zalratec.ad2.RewardAdManager huaweiLoader;
    /**
     * Ad code of the unit most recently sent to a loader; the callbacks put it in their log
     * reports, so it names the latest request rather than a per-platform value.
     */
    private String adCode;

    /**
     * Null when no strategy matches getStrategyKey(); every gate then returns false and the
     * getters fall back to their defaults.
     */
    private AdStrategy strategy;
    /**
     * Flattened waterfall built by initUnits, levels in order and each level's units in order; it
     * is cleared and refilled on every initUnits call.
     */
    private List<AdUnit> units = new ArrayList<>();
    /**
     * Position of the unit currently loading in units; logs show it one-based, so index 0 appears
     * as the first layer.
     */
    private int levelIndex;
    /**
     * Keeps requestAd from starting a second walk while one is running; onData clears it, and so
     * does loadCurrentUnit after the index passes the last unit.
     */
    private boolean loading;

    /**
     * May be null; every listener call below is guarded.
     */
    private RewardAdListener listener;

    /**
     * initUnits runs here so that strategy is set before any gate or getter is used, and so that
     * canRequestAd in the first requestAd has a strategy to check. getStrategyKey is therefore
     * called while the subclass constructor has not yet run.
     */
    RewardPreloadManager(RewardAdListener listener) {
        this.listener = listener;
        initUnits();
    }

    /**
     * 加载当前策略单元广告
     */
    private void loadCurrentUnit() {
        if (units == null || units.isEmpty()) return;

        // Example: with units [GDT, TOUTIAO], a GDT failure moves levelIndex to 1 and loads
        // TOUTIAO; a second failure moves it to 2, which reaches the else branch and logs layer 3.
        if (levelIndex < units.size()) {
            AdUnit unit = units.get(levelIndex);

            if (unit == null) return;

            // The platform is chosen by comparing the unit's numeric source with each AdPlatform
            // code.
            if (unit.getSource() == AdPlatform.GDT.getCode()) {
                loadGdtAd(unit.getAd_code());
            } else if (unit.getSource() == AdPlatform.TOUTIAO.getCode()) {
                loadToutiaoAd(unit.getAd_code());
            } else if (unit.getSource() == AdPlatform.BD.getCode()) {
                loadBdAd(unit.getAd_code());
            } else if (unit.getSource() == AdPlatform.HUA_WEI.getCode()) {
                loadHuaweiAd(unit.getAd_code());
            }

        } else {
            // 策略完成没有加载成功广告
            Logger.info("RewardPreloadManager", "策略完成，未加载成功激励视频 第" + (levelIndex + 1) + "层");
            // After the last unit fails, loading is cleared and the walk stops; the next
            // requestAd starts it again from the first unit.
            loading = false;
            // Also resetting levelIndex here lets the next requestAd start cleanly even before it
            // sets the index itself.
            levelIndex = 0;
        }
    }

    /**
     * Like the other load methods, this records the code in adCode, creates and wires the loader
     * on first use, starts the load with loadAd2, and sends a reward_ad_load_req report.
     */
    private void loadBdAd(String adCode) {
        this.adCode = adCode;
        Logger.info("RewardPreloadManager", adCode);
        logMessage("预加载百青藤:" + this.adCode);
        if (bdLoader == null) {
            bdLoader = new BaiduRewardAdLoader();
            bdLoader.attachCallback(this);
        }
        bdLoader.loadAd2(adCode);
        LogReporter.getInstance().report(AdLogReq.create("reward_ad_load_req")
                .setPlatform(AdPlatform.BD.getLabel()).setAdCode(this.adCode).setNotice("loadBdAd"));
    }

    /**
     * 加载广点通激励视频
     */
    private void loadGdtAd(String adCode) {
        this.adCode = adCode;
        Logger.info("RewardPreloadManager", adCode);
        logMessage("预加载广点通:" + this.adCode);
        if (gdtLoader == null) {
            gdtLoader = new GdtRewardVideoLoader();
            gdtLoader.attachCallback(this);
        }
        gdtLoader.loadAd2(adCode);

        LogReporter.getInstance().report(AdLogReq.create("reward_ad_load_req")
                .setPlatform(AdPlatform.GDT.getLabel()).setAdCode(this.adCode).setNotice("loadGdtAd"));
    }

    private void loadHuaweiAd(String adCode) {
        this.adCode = adCode;
        Logger.info("RewardPreloadManager", adCode);
        logMessage("预加载华为:" + this.adCode);
        if (huaweiLoader == null) {
            huaweiLoader = new com.hk.zalratec.ad2.RewardAdManager();
            huaweiLoader.attachCallback(this);
        }
        huaweiLoader.loadAd2(adCode);

        LogReporter.getInstance().report(AdLogReq.create("reward_ad_load_req")
                .setPlatform(AdPlatform.HUA_WEI.getLabel()).setAdCode(this.adCode).setNotice("loaHwAd"));
    }

    /**
     * 加载穿山甲激励视频
     */
    private void loadToutiaoAd(String adCode) {
        this.adCode = adCode;
        Logger.info("RewardPreloadManager", adCode);
        logMessage("预加载穿山甲:" + this.adCode);
        if (toutiaoLoader == null) {
            toutiaoLoader = new RewardAdManager(true);
            toutiaoLoader.attachCallback(this);
        }
        toutiaoLoader.loadAd2(adCode);

        LogReporter.getInstance().report(AdLogReq.create("reward_ad_load_req")
                .setPlatform(AdPlatform.TOUTIAO.getLabel()).setNotice("loadTtAd").setAdCode(this.adCode));
    }

    /**
     * The loaded ad model goes to the listener through onRewardAdShow.
     */
    private void notifyListenerLoaded(RewardAdModel adModel) {
        if (listener != null) listener.onRewardAdShow(adModel);
    }

    /**
     * 下载阅读页面是否可以展示广告
     */
    public boolean canShowReadAd(boolean isOffline) {
        // Unlike the other position gates, there is no network check here. The offline check below
        // returns false when the session prefers offline reading but the caller is not in offline
        // mode.
        if (AppSession.getInstance().isTeenagersMode()) {
            return false;
        }

        // 如果下载阅读不显示广告
        if (AppSession.getInstance().shouldReadOffline() && !isOffline) {
            return false;
        }

        if (strategy == null) return false;

        if (!strategy.isShow_advertise()) return false;

        boolean isNewUser = AppSession.getInstance().isInterstitialToday();
        boolean showNewUserAd = strategy.isNew_user_show_advertise();

        // 如果是新注册并且是注册当天并且不允许注册当天用户展示视频
        if (isNewUser && !showNewUserAd) {
            return false;
        }

        // The position flag is checked only for users for whom isInterstitialToday is true, so for
        // other users it has no effect here. The other position gates below work the same way.
        boolean showAd = strategy.isShow_read_ad();
        // 如果是注册当天并且不展示该位置广告
        if (isNewUser && !showAd) {
            return false;
        }

        boolean isVip = AppSession.getInstance().checkVip();
        boolean showVipAd = strategy.isVip_show_advertise();
        // 如果是VIP并且不允许VIP用户展示广告
        if (isVip && !showVipAd) {
            return false;
        }

        return true;
    }

    /**
     * 书架是否展示广告
     */
    public boolean canShowShelfAd() {
        if (AppSession.getInstance().isTeenagersMode()) {
            return false;
        }

        if(!isNetworkAvailable()){
            return false;
        }

        if (strategy == null) return false;

        if (!strategy.isShow_advertise()) return false;

        boolean isNewUser = AppSession.getInstance().isInterstitialToday();
        boolean showNewUserAd = strategy.isNew_user_show_advertise();
        // 如果是新注册并且是注册当天并且不允许注册当天用户展示视频
        if (isNewUser && !showNewUserAd) {
            return false;
        }

        boolean showAd = strategy.isShow_shelf_ad();
        // 如果是注册当天并且不展示该位置广告
        if (isNewUser && !showAd) {
            return false;
        }

        boolean isVip = AppSession.getInstance().checkVip();
        boolean showVipAd = strategy.isVip_show_advertise();
        // 如果是VIP并且不允许VIP用户展示广告
        if (isVip && !showVipAd) {
            return false;
        }

        return true;
    }

    /**
     * 本地是否展示广告
     */
    public boolean canShowLocalAd() {
        // Only the teen mode, network, strategy and show_local_ad checks apply; the master switch,
        // new-user and VIP rules are not consulted.
        if (AppSession.getInstance().isTeenagersMode()) {
            return false;
        }

        if(!isNetworkAvailable()){
            return false;
        }

        if (strategy == null) return false;

        if (!strategy.isShow_local_ad()) return false;

        return true;
    }

    @Override
    public void onData(String platform, RewardAdModel adModel) {
        LogReporter.getInstance().report(AdLogReq.create("reward_ad_loaded")
                .setPlatform(platform).setAdCode(adCode).setNotice("onAdLoaded"));
        // A successful load ends the walk, so loading is cleared here; levelIndex keeps its value
        // until the next requestAd resets it.
        loading = false;
        Logger.info("RewardPreloadManager", platform + "预加载激励视频成功：" + platform + "第" + (levelIndex + 1) + "层");
        logMessage(platform + "预加载成功");
        EventLogger.logEvent("ad_reward_success", "预加载激励视频成功", platform, "第" + (levelIndex + 1) + "层");
        notifyListenerLoaded(adModel);
    }

    /**
     * 请求加载广告
     */
    void requestAd() {
        LogReporter.getInstance().report(AdLogReq.create("reward_ad_req")
                .setAdCode(strategy == null ? "null":strategy.getCode()).setNotice("requestAd"));
        // canRequestAd reads the strategy loaded by the previous initUnits call (from the
        // constructor or the last request). The fresh lookup below only affects which units are
        // loaded.
        if (!canRequestAd()) return;

        if (loading) return;
        loading = true;
        levelIndex = 0;
        initUnits();
        loadCurrentUnit();
    }

    @Override
    public void onRequest(String platform) {
        Logger.info("RewardPreloadManager", "预加载激励视频:" + platform + "第" + (levelIndex + 1) + "层");

        logMessage("预加载激励视频:" + platform + "第" + (levelIndex + 1) + "层");
        EventLogger.logEvent("ad_reward_request", "预加载激励视频", platform, "第" + (levelIndex + 1) + "层");

        if (listener != null) listener.onRewardAdTimeOut();
    }

    @Override
    public void onFailed(String platform) {

    }

    /**
     * Records an ad_reward_click event for the current layer and sends nothing to the listener.
     */
    @Override
    public void onLoaded(String platform) {
        // 点击量记录
        EventLogger.logEvent("ad_reward_click", "激励视频点击", "预加载", platform, "第" + (levelIndex + 1) + "层");
    }

    @Override
    public void onShown(String platform, boolean success, boolean isPreLoad) {
        // The close report passes success to setIsComplete and isPreLoad to setIsSuccess, and the
        // notice text is chosen by isPreLoad.
        LogReporter.getInstance().report(AdLogReq.create("reward_ad_close")
                .setPlatform(platform).setIsComplete(success).setIsSuccess(isPreLoad)
                .setAdCode(adCode).setNotice("onAdClose" + (isPreLoad? "成功" : "失败")));

        if (listener != null)
            listener.onRewardAdClose(platform, success, isPreLoad);
    }

    /**
     * Reports a reward_ad_skip event and forwards it to the listener as a skip.
     */
    @Override
    public void onClicked(String platform) {
        LogReporter.getInstance().report(AdLogReq.create("reward_ad_skip")
                .setPlatform(platform).setAdCode(adCode).setNotice("onSkipVideo"));

        if (listener != null) listener.onRewardAdSkip(platform);
    }

    @Override
    public void onClosed(String platform) {
        LogReporter.getInstance().report(AdLogReq.create("reward_ad_complete")
                .setPlatform(platform).setAdCode(adCode).setNotice("onAdComplete"));
    }

    /**
     * Sends the reward_ad_showed report and an ad_reward_show event; the listener is not notified.
     */
    @Override
    public void onReward(String platform) {
        LogReporter.getInstance().report(AdLogReq.create("reward_ad_showed")
                .setPlatform(platform).setAdCode(adCode).setNotice("onAdShow"));
        EventLogger.logEvent("ad_reward_show", "激励视频展示", "预加载", platform, "第" + (levelIndex + 1) + "层");
    }

    @Override
    public void onError2(String platform, int code, String msg) {
        LogReporter.getInstance().report(AdLogReq.create("reward_ad_error")
                .setAdCode(adCode).setPlatform(platform).setNotice("code: " + code + " onError: " + msg));

        Logger.info("RewardPreloadManager", platform + "预加载激励视频失败 code:" + code + " msg:" + msg + "第" + (levelIndex + 1) + "层");
        logMessage(platform + "预加载失败 code:" + code + " msg:" + msg);
        EventLogger.logEvent("ad_reward_error", "预加载激励视频失败", platform, code + ":" + msg, "第" + (levelIndex + 1) + "层");

        // A load error advances the waterfall to the next unit. When none remain, loadCurrentUnit
        // ends the walk.
        levelIndex += 1;
        loadCurrentUnit();
    }

    /**
     * 初始化AdUnit
     */
    public void initUnits() {
        String strategyKey = getStrategyKey();
        strategy = AdConfigManager.getInstance().findStrategyByCode(strategyKey);

        units.clear();
        // The list is cleared first, so a missing strategy or one with no levels leaves units
        // empty, and loadCurrentUnit then does nothing.
        if (strategy == null || strategy.getLevels() == null || strategy.getLevels().isEmpty()) return;

        for (AdStrategyUnits adStrategyUnits : strategy.getLevels()) {
            if (adStrategyUnits.getUnits() != null && !adStrategyUnits.getUnits().isEmpty()) {
                for (AdUnit unit : adStrategyUnits.getUnits()) {
                    // AdPlatform.addVisibleUnit decides whether each unit is added to units;
                    // levels or unit lists that are null or empty are skipped.
                    AdPlatform.addVisibleUnit(unit, units);
                }
            }
        }
    }

    /**
     * The getters below return the strategy's value or, when there is no strategy, a fixed
     * default.
     */
    public int getMaxSkipAutoPlayTimes() {
        return strategy == null ? 5 : strategy.getMax_skip_auto_play_times();
    }
    public int getClearDuration() {
        return strategy == null ? 50 : strategy.getClear_duration();
    }

    public int getAutoPlayCountdown() {
        return strategy == null ? 5 : strategy.getAuto_play_countdown();
    }

    public int getShowDuration() {
        return strategy == null ? 50 : strategy.getShow_duration();
    }

    public int getInterval() {
        return strategy == null ? 60 : strategy.getInterval();
    }

    public int getRewardExpireTime() {
        // The strategy value is taken as minutes and converted to milliseconds; for example, 30
        // becomes 30 * 1000 * 60 = 1,800,000. The default 3000 * 1000 is 3,000,000 ms, which is 50
        // minutes.
        return strategy == null ? 3000 * 1000 : strategy.getReward_expire_time() * 1000 * 60;
    }

    public int getRewardResidueTime() {
        // Minutes converted to milliseconds in the same way; the default 15 minutes is 900,000 ms.
        return strategy == null ? 15 * 1000 * 60 : strategy.getReward_residue_time() * 1000 * 60;
    }

    public int getStartChapter() {
        return strategy == null ? 30 : strategy.getStart_chapter();
    }

    /**
     * Applies the same teen mode, network, master switch, new-user and VIP gates as the position
     * checks. In place of a single position flag, it requires that at least one of the download,
     * listen, read, clear-screen or shelf flags is on.
     */
    public boolean canRequestAd() {
        if (AppSession.getInstance().isTeenagersMode()) {
            return false;
        }

        if(!isNetworkAvailable()){
            return false;
        }

        if (strategy == null) return false;

        if (!strategy.isShow_advertise()) return false;

        boolean isNewUser = AppSession.getInstance().isInterstitialToday();
        boolean showNewUserAd = strategy.isNew_user_show_advertise();

        // 如果是新注册并且是注册当天并且不允许注册当天用户展示视频
        if (isNewUser && !showNewUserAd) {
            return false;
        }

        if (!strategy.isShow_download_ad() && !strategy.isShow_listen_ad() && !strategy.isShow_read_ad()
                && !strategy.isShow_clear_native_ad() && !strategy.isShow_shelf_ad()) {
            return false;
        }

        boolean isVip = AppSession.getInstance().checkVip();
        boolean showVipAd = strategy.isVip_show_advertise();
        // 如果是VIP并且不允许VIP用户展示广告
        if (isVip && !showVipAd) {
            return false;
        }

        return true;
    }

    public boolean isAutoPlay() {
        return strategy != null && strategy.isAuto_play();
    }


    /**
     * 清屏页面是否展示广告
     */
    public boolean canShowClearNativeAd() {
        if (AppSession.getInstance().isTeenagersMode()) {
            return false;
        }

        if(!isNetworkAvailable()){
            return false;
        }

        if (strategy == null) return false;

        if (!strategy.isShow_advertise()) return false;

        boolean isNewUser = AppSession.getInstance().isInterstitialToday();
        boolean showNewUserAd = strategy.isNew_user_show_advertise();
        // 如果是新注册并且是注册当天并且不允许注册当天用户展示视频
        if (isNewUser && !showNewUserAd) {
            return false;
        }

        boolean showAd = strategy.isShow_clear_native_ad();
        // 如果是注册当天并且不展示该位置广告
        if (isNewUser && !showAd) {
            return false;
        }

        boolean isVip = AppSession.getInstance().checkVip();
        boolean showVipAd = strategy.isVip_show_advertise();
        // 如果是VIP并且不允许VIP用户展示广告
        if (isVip && !showVipAd) {
            return false;
        }

        return true;
    }

    /**
     * 下载界面是否展示广告
     */
    public boolean canShowDownloadAd() {
        if (AppSession.getInstance().isTeenagersMode()) {
            return false;
        }

        if(!isNetworkAvailable()){
            return false;
        }

        if (strategy == null) return false;

        if (!strategy.isShow_advertise()) return false;

        boolean isNewUser = AppSession.getInstance().isInterstitialToday();
        boolean showNewUserAd = strategy.isNew_user_show_advertise();
        // 如果是新注册并且是注册当天并且不允许注册当天用户展示视频
        if (isNewUser && !showNewUserAd) {
            return false;
        }

        boolean showAd = strategy.isShow_download_ad();
        // 如果是注册当天并且不展示该位置广告
        if (isNewUser && !showAd) {
            return false;
        }

        boolean isVip = AppSession.getInstance().checkVip();
        boolean showVipAd = strategy.isVip_show_advertise();
        // 如果是VIP并且不允许VIP用户展示广告
        if (isVip && !showVipAd) {
            return false;
        }

        return true;
    }

    /**
     * 听书界面是否展示广告
     */
    public boolean canShowListenAd() {
        if (AppSession.getInstance().isTeenagersMode()) {
            return false;
        }

        if(!isNetworkAvailable()){
            return false;
        }

        if (strategy == null) return false;

        if (!strategy.isShow_advertise()) return false;

        boolean isNewUser = AppSession.getInstance().isInterstitialToday();
        boolean showNewUserAd = strategy.isNew_user_show_advertise();
        // 如果是新注册并且是注册当天并且不允许注册当天用户展示视频
        if (isNewUser && !showNewUserAd) {
            return false;
        }

        boolean showAd = strategy.isShow_listen_ad();
        // 如果是注册当天并且不展示该位置广告
        if (isNewUser && !showAd) {
            return false;
        }

        boolean isVip = AppSession.getInstance().checkVip();
        boolean showVipAd = strategy.isVip_show_advertise();
        // 如果是VIP并且不允许VIP用户展示广告
        if (isVip && !showVipAd) {
            return false;
        }

        return true;
    }

    public abstract String getStrategyKey();

    public boolean isNetworkAvailable(){
        return NetworkUtils.isNetworkAvailable();
    }

    /**
     * Returns true only when isInterstitialToday holds and either there is no strategy or it does
     * not allow ads for new users; for every other user it returns false.
     */
    public boolean isNewUserAdHidden() {
        boolean isNew = AppSession.getInstance().isInterstitialToday();
        if (!isNew) return false;

        return !(strategy != null && strategy.isNew_user_show_advertise());
    }

    // 调试信息输出，当前不做任何处理
    private void logMessage(String msg){
    }
}
