/*
 * Loads splash ads by trying a strategy's ad units one at a time until one delivers an ad. The
 * constructor reads the launch strategy and flattens its levels into a queue. requestSplash checks
 * the display rules and starts the chain. Each per-source loader reports back through the
 * AdCallback methods, where an error moves on to the next unit, a data callback hands the ad to
 * the listener, and running out of units reports a splash error. release detaches every loader and
 * sets a flag that makes later callbacks and loads return early.
 */
package com.hk.zalratec.ad;

import android.app.Activity;
import android.util.Log;

import com.hk.draberex.bean.AdStrategy;
import com.hk.draberex.bean.AdStrategyUnits;
import com.hk.draberex.bean.AdUnit;
import com.hk.zalratec.ad.entity.SplashAdModel;
import com.hk.zalratec.adcallback.AdCallback;
import com.hk.zalratec.adcallback.SplashAdListener;
import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.log.LogReporter;
import com.hk.zalratec.service.req.AdLogReq;

import app.util.AppSession;
import app.util.Logger;
import app.util.NetworkUtils;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * 开屏广告加载管理器
 */
public class AdSplashManager implements AdCallback<SplashAdModel> {

    /**
     * Set to null by release, so every call on it is null-checked.
     */
    private SplashAdListener listener;

    /**
     * Once set by release, it is never cleared, and it makes the load methods and most callbacks
     * return without effect.
     */
    private boolean destroyed;

    private AdStrategy adStrategy;
    //广告位
    private String adCode;
    /**
     * Filled once in the constructor and consumed by pollFirst, never refilled. After a chain runs
     * out, a later requestSplash on the same instance finds it empty and reports an error at once.
     */
    private ArrayDeque<AdUnit> pendingUnits = new ArrayDeque<>();

    private com.hk.zalratec.ad.beizi.BeiZiSplashLoader beiziLoader;
    private com.hk.zalratec.advert.huawei.SplashAdManager huaweiLoader;
    private com.hk.zalratec.ad.gdt.GdtSplashLoader gdtLoader;
    private com.hk.zalratec.baidu.BaiduSplashAdLoader baiduLoader;
    private com.hk.zalratec.advert.toutiao.SplashAdManager toutiaoLoader;

    /**
     * Blocks overlapping requests. It is cleared only when data arrives or the queue runs out.
     */
    private boolean requesting;
    /**
     * Position of the unit now loading, counted from 1. It is used only in log and event text.
     */
    private int level;
    private Activity activity;

    /**
     * Reads the strategy and builds the queue inside the constructor, so later strategy changes
     * are not seen by this instance.
     */
    public AdSplashManager(Activity activity, int pos, SplashAdListener splashAdListener) {
        this.activity = activity;
        this.listener = splashAdListener;
        destroyed = false;
        requesting = false;
        loadUnits();
    }

    public AdSplashManager(Activity activity, SplashAdListener adListener) {
        this.activity = activity;
        this.listener = adListener;
        destroyed = false;
        requesting = false;
        loadUnits();
    }

    /**
     * Keeps the order of levels and the units within each level. Levels that are null or empty are
     * skipped, and AdPlatform.addVisibleUnit decides whether each unit is queued.
     */
    private void loadUnits() {
        adStrategy = AdConfigManager.getInstance().getAdStrategy("AD_LAUNCH");
        pendingUnits.clear();
        if (adStrategy != null && adStrategy.getLevels() != null && !adStrategy.getLevels().isEmpty()) {
            for (AdStrategyUnits units : adStrategy.getLevels()) {
                if (units.getUnits() == null || units.getUnits().isEmpty())
                    continue;
                for (AdUnit unit : units.getUnits()) {
                    AdPlatform.addVisibleUnit(unit, pendingUnits);
                }
            }
        }
    }

    private boolean canLoadAd() {
        return NetworkUtils.isNetworkAvailable();
    }

    /**
     * Level rises before the null check. With two units that both fail, level goes 1, 2, then 3 on
     * the empty poll, and is then reset to 0 before onSplashError.
     */
    private void loadNextUnit() {
        if (destroyed)
            return;
        AdUnit unit = pendingUnits.pollFirst();
        level++;
        if (unit != null) {
            // Sources are compared as ints against each platform code, and the unit's ad code goes
            // to the matching loader.
            if (unit.getSource() == AdPlatform.GDT.getCode()) {
                loadGdtAd(unit.getAd_code());
            } else if (unit.getSource() == AdPlatform.TOUTIAO.getCode()) {
                loadToutiaoAd(unit.getAd_code());
            } else if (unit.getSource() == AdPlatform.BD.getCode()) {
                loadBaiduAd(unit.getAd_code());
            } else if (unit.getSource() == AdPlatform.BEIZI.getCode()) {
                loadBeiziAd(unit.getAd_code());
            } else if (unit.getSource() == AdPlatform.HUA_WEI.getCode()) {
                loadHuaweiAd(unit.getAd_code());
            }
        } else {
            // No unit is left, so the whole chain has failed. Requesting is cleared so that a new
            // request is accepted.
            Logger.info("AdSplashManager", "策略完成，未加载成功开屏广告 ");
            level = 0;
            if (listener != null) {
                listener.onSplashError();
            }
            requesting = false;
        }
    }

    /**
     * Each loader is created on first use, registered with this manager through attach, and reused
     * for later units of the same source. adCode keeps the most recent code for error reports.
     */
    private void loadBaiduAd(String toString) {
        if (destroyed)
            return;
        adCode = toString;
        if (baiduLoader == null) {
            baiduLoader = new com.hk.zalratec.baidu.BaiduSplashAdLoader();
            baiduLoader.attach(this);
        }
        baiduLoader.loadAd(activity, toString);
    }

    private void loadBeiziAd(String toString) {
        if (destroyed)
            return;
        adCode = toString;
        if (beiziLoader == null) {
            beiziLoader = new com.hk.zalratec.ad.beizi.BeiZiSplashLoader();
            beiziLoader.attach(this);
        }
        beiziLoader.loadAd(activity, toString);
    }

    private void loadGdtAd(String toString) {
        if (destroyed)
            return;
        adCode = toString;
        if (gdtLoader == null) {
            gdtLoader = new com.hk.zalratec.ad.gdt.GdtSplashLoader();
            gdtLoader.attach(this);
        }
        gdtLoader.loadAd(activity, toString);
    }

    private void loadHuaweiAd(String codeId) {
        Logger.info("AdSplashManager", "开始加载开屏广告 code:" + codeId + " 第" + level + "层");
        if (destroyed) {
            return;
        }
        adCode = codeId;
        if (huaweiLoader == null) {
            // This loader takes its view from the listener on first creation, so the listener must
            // be non-null the first time this source is tried.
            huaweiLoader = new com.hk.zalratec.advert.huawei.SplashAdManager(listener.obtainHwSplashView());
            huaweiLoader.attach(this);
        }
        huaweiLoader.loadAd(activity, codeId);
    }

    private void loadToutiaoAd(String toString) {
        if (destroyed)
            return;
        adCode = toString;
        if (toutiaoLoader == null) {
            toutiaoLoader = new com.hk.zalratec.advert.toutiao.SplashAdManager();
            toutiaoLoader.attach(this);
        }
        toutiaoLoader.loadAd(activity, toString);
    }

    /**
     * Logs and forwards the request of the current level. It is ignored after release.
     */
    @Override
    public void onRequest(String platform) {
        if (destroyed)
            return;
        Logger.info("AdSplashManager", "请求开屏广告:" + platform + "第" + level + "层");
        EventLogger.logEvent("ad_splash_request", "开屏广告", "加载", platform, "第" + level + "层");
        recordLog(platform + "请求开屏广告:" + platform);
        if (listener != null) {
            listener.onSplashRequestAd();
        }
    }

    @Override
    public void onFailed(String platform) {

    }

    @Override
    public void onClicked(String platform) {

    }
    //广告被点击
    @Override
    public void onLoaded(String platform) {
        // Records a click event for this callback and forwards it as onAdClick.
        EventLogger.logEvent("ad_splash_click", "开屏广告", "点击", platform, "第" + level + "层");
        if (listener != null) {
            listener.onAdClick();
        }
    }
    //广告被关闭
    @Override
    public void onShown(String platform, boolean isVideo, boolean isAllive) {
        // Forwards a close without checking destroyed, and relies on the null listener after
        // release.
        if (listener != null) {
            listener.onSplashAdClose(platform, isVideo, isAllive);
        }
        Log.e("AdSplashManager","=============开屏关闭=============="+platform);

    }
    //广告加载成功
    @Override
    public void onClosed(String platform) {
        // Logs a success event and signals the listener through onSplashAdTimeOut.
        if (destroyed)
            return;
        Logger.info("AdSplashManager", platform + "开屏广告加载成功：" + platform);
        EventLogger.logEvent("ad_splash_success", "开屏广告", "成功", platform, "第" + level + "层");
        recordLog("开屏" + platform + "实时加载成功");
        if (listener != null) {
            listener.onSplashAdTimeOut();
        }

    }

    @Override
    public void onReward(String platform) {
        // Sends a show event with the platform and the level number as separate parameters.
        Map<String, Object> params = new HashMap<>();
        params.put("detail", "开屏广告-展示-" + platform + "-第" + level + "层");
        params.put("platform", platform);
        params.put("level", level);
        EventLogger.logEventMap("ad_splash_show", params);

    }

    @Override
    public void onError2(String platform, int code, String message) {
        Logger.info("AdSplashManager", platform + "开屏广告加载失败 code:" + code + " msg:" + message + " 第" + level + "层");

        // The failure is logged locally even after release, but reporting and fallback happen only
        // while the manager is still active.
        if (destroyed)
            return;
        LogReporter.getInstance().reportIfAllowed(AdLogReq.create("splash_ad_error").setAdCode(adCode).setPlatform(platform).setNotice("code: " + code + " onError: " + message), true);
        recordLog(platform + "开屏广告加载失败 code:" + code + " msg:" + message);
        EventLogger.logEvent("ad_splash_error", "开屏广告", "失败", platform, "第" + level + "层");
        // Every error moves to the next queued unit, which is how the fallback chain advances.
        loadNextUnit();
    }

    private void recordLog(String log) {

    }

    /**
     * Dropping the activity and listener and detaching each loader stops callbacks from reaching
     * the host after it is gone.
     */
    public void release() {
        activity = null;
        listener = null;
        destroyed = true;
        if (toutiaoLoader != null) {
            toutiaoLoader.detach();
            toutiaoLoader = null;
        }
        if (gdtLoader != null) {
            gdtLoader.detach();
            gdtLoader = null;
        }
        if (baiduLoader != null) {
            baiduLoader.detach();
            baiduLoader = null;
        }
        if (beiziLoader != null) {
            beiziLoader.detach();
            beiziLoader = null;
        }
        if (huaweiLoader != null) {
            huaweiLoader.detach();
            huaweiLoader = null;
        }
    }

    /**
     * 能不能显示开屏
     */
    public boolean canShowSplash(boolean isBackPlay) {
        // Checks run in order, and the first failing rule returns false.
        if (AppSession.getInstance().isTeenagersMode()) {
            return false;
        }
        // Being offline blocks the splash only when isBackPlay is false. With isBackPlay true,
        // this check is skipped.
        if (!canLoadAd() && !isBackPlay) {
            return false;
        }
        if (adStrategy == null)
            return false;
        //是否开启广告
        if (!adStrategy.isShow_advertise()) {
            return false;
        }
        boolean isInterstitialToday = AppSession.getInstance().isInterstitialToday();
        boolean new_user_show = adStrategy.isNew_user_show_advertise();
        // If an interstitial was flagged today and the strategy does not allow showing to new
        // users, the splash is suppressed.
        if (isInterstitialToday && !new_user_show) {
            return false;
        }
        boolean isVip = AppSession.getInstance().checkVip();
        boolean vip_show = adStrategy.isVip_show_advertise();
        if (isVip && !vip_show) {
            return false;
        }
        return true;
    }

    /**
     * 请求开屏广告
     */
    public void requestSplash() {
        // When the splash is not allowed, the listener gets a close with an empty platform, so the
        // host can continue as if an ad had finished.
        if (!canShowSplash(false)) {
            if (listener != null) {
                listener.onSplashAdClose("",false,false);
            }
            return;
        }
        // A second call during a running chain is ignored rather than restarted.
        if (requesting) {
            return;
        }
        requesting = true;
        // Level restarts at 0 so that the first polled unit counts as level 1.
        level = 0;
        loadNextUnit();
    }


    @Override
    public void onData(String platform, SplashAdModel data) {
            // A delivered ad ends the chain: requesting is cleared and any remaining units stay
            // queued unused.
            if (destroyed)
            return;
            requesting = false;

            if (listener != null) {
            listener.onSplashAdShow(data);
            }
        }


}
