/*
 * Loads one full-screen video ad by working through a queue of ad units taken from the
 * "AD_RETURMVIDEO" strategy, keeping only units whose source is GDT or Toutiao, in level order.
 * requestAd resets the counter, rebuilds the queue, arms a single timeout and starts the first
 * unit. Each unit gets a loader that reports back through the AdCallback methods: an error
 * advances to the next unit, and a success stops the timer and hands the model to the listener.
 * The requesting flag blocks overlapping requests and is cleared by success, the timeout,
 * cancelTimeout and release.
 */
package com.hk.zalratec.ad;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.hk.draberex.bean.AdStrategy;
import com.hk.draberex.bean.AdStrategyUnits;
import com.hk.draberex.bean.AdUnit;
import com.hk.zalratec.adbase.AbstractRewardLoader;
import com.hk.zalratec.adcallback.AdCallback;
import com.hk.zalratec.adcallback.FullVideoAdListener;
import com.hk.zalratec.ad.entity.FullVideoAdModel;
import com.hk.zalratec.ad.gdt.GdtFullVideoLoader;
import com.hk.zalratec.ad.source.ToutiaoFullScreenVideoLoader;
import com.hk.zalratec.analytics.EventLogger;

import app.util.AppSession;
import app.util.Logger;
import app.util.NetworkUtils;
import app.common.PreferenceHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayDeque;
import java.util.concurrent.TimeUnit;

public class FullVideoAdManager implements AdCallback<FullVideoAdModel> {
    protected ToutiaoFullScreenVideoLoader toutiaoLoader;
    protected AdStrategy strategy;
    private Activity activity;
    private FullVideoAdListener listener;
    private GdtFullVideoLoader gdtLoader;
    private Disposable timeoutDisposable;
    /**
     * Units still to try in the current request, front first; loadNext removes one per attempt,
     * and both loadStrategy and the timeout empty it.
     */
    private ArrayDeque<AdUnit> pendingUnits = new ArrayDeque<>();
    private String adCode;
    /**
     * Count of units started in the current request, 1-based once the first one starts; used only
     * in log and event text as the layer number.
     */
    private int unitIndex;
    /**
     * True from requestAd until success, timeout, cancelTimeout or release; while it is set,
     * further requestAd calls return at once.
     */
    private boolean requesting;
    private int readTime;
    private int rewardMax;

    public FullVideoAdManager(Activity activity, FullVideoAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Both values are read once here from preferences and are only returned by their getters.
        readTime = PreferenceHelper.getInstance().getInt("return_reader_read_time");
        rewardMax = PreferenceHelper.getInstance().getInt("return_reader_reward_max");
        // Loading now gives canShowAd, which fails without a strategy, something to check on the
        // first requestAd.
        this.loadStrategy();
    }

    /**
     * Passes the loaded model on through onFullVideoShow; the listener is null after release, so
     * nothing is called then.
     */
    private void notifyShown(FullVideoAdModel config) {
        if (listener != null) {
            listener.onFullVideoShow(config);
        }
    }

    private void loadStrategy() {
        strategy = AdConfigManager.getInstance().getAdStrategy("AD_RETURMVIDEO");
        // Clearing first means a missing or empty strategy leaves an empty queue rather than units
        // left over from an earlier request.
        pendingUnits.clear();
        if (strategy == null || strategy.getLevels() == null || strategy.getLevels().isEmpty()) return;

        for (AdStrategyUnits levels : strategy.getLevels()) {
            if (levels.getUnits() == null || levels.getUnits().isEmpty()) continue;

            for (AdUnit adUnit : levels.getUnits()) {
                // Units from other sources are skipped, so the queue holds only GDT and Toutiao
                // units, ordered by level and then by unit.
                if (adUnit.getSource() == AdPlatform.GDT.getCode()
                        || adUnit.getSource() == AdPlatform.TOUTIAO.getCode()) {
                    pendingUnits.add(adUnit);
                }
            }
        }
    }

    private void loadNext() {
        try {
            // pollFirst returns null on an empty queue instead of throwing, which leads to the log
            // branch below.
            AdUnit adUnit = pendingUnits.pollFirst();
            if (adUnit != null) {
                // Incremented before the load, so callbacks for this unit report it as layer 1, 2
                // and so on.
                unitIndex++;
                if (adUnit.getSource() == AdPlatform.GDT.getCode()) {
                    loadGdt(adUnit.getAd_code());
                } else if (adUnit.getSource() == AdPlatform.TOUTIAO.getCode()) {
                    loadToutiao(adUnit.getAd_code());
                } else if (adUnit.getSource() == AdPlatform.BD.getCode()) {
                    loadBaidu(adUnit.getAd_code());
                }
            } else {
                // Nothing is left to try; requesting stays set and the timer keeps running until
                // it fires or is cancelled.
                Logger.info("AdFullVideoManager", "策略完成，未加载成功激励视频 第" + unitIndex + "层");
            }
        } catch (Exception exception) {
            // An exception from a loader is printed and swallowed, so no further unit is started
            // and only the timer can end the request.
            exception.printStackTrace();
        }
    }

    private void loadGdt(String adCode) {
        this.adCode = adCode;
        logMessage("实时加载广点通:" + this.adCode);
        Logger.info("AdFullVideoManager", this.adCode);
        // A fresh loader is made for each attempt; the field keeps the latest one so the timeout
        // and release can detach it.
        gdtLoader = new GdtFullVideoLoader();
        gdtLoader.attach(activity, this);
        gdtLoader.loadAd(adCode);
    }

    /**
     * One 6-second window covers the whole chain of units, not each unit. On expiry requesting is
     * cleared and the listener is told, the Toutiao and GDT loaders are detached and the remaining
     * queued units are dropped. The disposable is
     * kept so cancelTimeout can stop the timer.
     */
    private void startTimeout() {
        Logger.info("AdFullVideoManager", "load timeout start");
        Observable
                .timer(6, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Stored so cancelTimeout can dispose the timer before it completes.
                        timeoutDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        cancelTimeout();
                    }

                    @Override
                    public void onComplete() {
                        // Only the most recent loader of each kind is detached, since each field
                        // holds the last one created.
                        AbstractRewardLoader loader = toutiaoLoader;
                        if (loader != null) {
                            loader.detachActivity();
                        }
                        if (gdtLoader != null) {
                            gdtLoader.detach();
                        }
                        // With the queue empty, an onError arriving after the timeout finds no
                        // unit to start.
                        pendingUnits.clear();
                        Logger.info("AdFullVideoManager", "onComplete timeout ");
                        requesting = false;
                        if (listener != null) listener.onFullVideoAdTimeOut();
                    }
                });
    }

    private void loadToutiao(String adCode) {
        this.adCode = adCode;
        Logger.info("AdFullVideoManager", adCode);
        logMessage("实时加载穿山甲:" + this.adCode);
        // Replaces any earlier Toutiao loader; the field holds only the one for the current unit.
        toutiaoLoader = new ToutiaoFullScreenVideoLoader();
        toutiaoLoader.attachCallback(this);
        toutiaoLoader.loadAd(adCode);
    }

    public void requestAd() {
        Logger.info("AdFullVideoManager", "====================>requestAd:");
        // canShowAd reads the strategy loaded by the constructor or by the previous request;
        // loadStrategy below refreshes it only after these checks pass.
        if (!canShowAd()) {
            return;
        }
        if (requesting) {
            return;
        }
        requesting = true;
        unitIndex = 0;
        // The queue is rebuilt on each request, so units consumed by an earlier request are tried
        // again.
        loadStrategy();
        // The timer starts before the first load, so the 6-second window also covers the first
        // unit's request.
        startTimeout();
        loadNext();
    }

    private void loadBaidu(String adCode) {

    }

    @Override
    public void onRequest(String platform) {
        Logger.info("AdFullVideoManager", "实时加载激励视频:" + platform + "第" + unitIndex + "层");
        EventLogger.logEvent("ad_full_video_request", "实时加载激励视频", platform, "第" + unitIndex + "层");
        logMessage(platform + "开始实时加载激励视频:" + platform + "第" + unitIndex + "层");
        if (listener != null) {
            listener.onFullVideoRequestAd();
        }
    }

    @Override
    public void onLoaded(String platform) {

    }

    @Override
    public void onClicked(String platform) {
        EventLogger.logEvent("ad_full_video_click", "激励视频点击", "实时加载", platform, "第" + unitIndex + "层");
    }

    @Override
    public void onClosed(String platform, boolean isValidReward, boolean isReward) {
        if (listener != null) listener.onFullVideoAdClose(isValidReward, isReward);
    }

    @Override
    public void onSkipped(String platform) {
        EventLogger.logEvent("ad_full_video_skip", "激励视频展示", "跳过", platform, "第" + unitIndex + "层");
        if (listener != null) {
            listener.onFullVideoSkip();
        }
    }

    @Override
    public void onReward(String platform) {

    }

    @Override
    public void onShown(String platform) {
        EventLogger.logEvent("ad_full_video_show", "激励视频展示", "实时加载", platform, "第" + unitIndex + "层");
    }

    @Override
    public void onError(String platform, int code, String msg) {
        Logger.info("AdFullVideoManager", platform + "激励视频失败 code:" + code + " msg:" + msg + "第" + unitIndex + "层");
        logMessage(platform + "实时加载失败 code:" + code + " msg:" + msg);
        EventLogger.logEvent("ad_full_video_error", "实时加载激励视频失败", platform, code + ":" + msg, "第" + unitIndex + "层");
        // The listener hears about each unit's failure, not only the last one.
        if (listener != null) listener.onFullVideoError();

        //code 不为502时加载下一个
        if (code != 502) loadNext();
    }

    /**
     * Clears the request state and stops the timer; calling it again after disposal only clears
     * the flag and logs.
     */
    public void cancelTimeout() {
        requesting = false;
        Logger.info("AdFullVideoManager", "cancel timmer ");
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
        }
    }

    public int getShowDuration() {
        // Falls back to 50 when no strategy has been loaded.
        return strategy == null ? 50 : strategy.getShow_duration();
    }

    public int getReadTime() {
        return readTime;
    }

    public int getRewardMax() {
        return rewardMax;
    }

    /**
     * Checks run in order and the first failing one returns false. For example, a VIP user passes
     * only when the strategy's vip_show_advertise flag is true; the new-user test uses
     * isInterstitialToday.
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
     * Only network availability is checked; it is protected so a subclass can replace it.
     */
    protected boolean isAdSwitchOn() {
        return NetworkUtils.isNetworkAvailable();
    }

    @Override
    public void onSuccess(String platform, FullVideoAdModel model) {
        // Stopping the timer first keeps the timeout callback from reporting a timeout after the
        // ad has been handed over.
        cancelTimeout();
        requesting = false;
        logMessage(platform + "实时加载成功");
        Logger.info("AdFullVideoManager", platform + "激励视频成功：" + platform + "第" + unitIndex + "层");
        EventLogger.logEvent("ad_full_video_success", "实时加载激励视频成功", platform, "第" + unitIndex + "层");
        notifyShown(model);
    }

    /**
     * Detaches both loaders, stops the timer and drops the activity and listener, so later
     * callbacks reach no listener.
     */
    public void release() {
        if (toutiaoLoader != null) {
            toutiaoLoader.detach();
        }
        if (gdtLoader != null) {
            gdtLoader.detach();
        }

        cancelTimeout();
        activity = null;
        requesting = false;
        toutiaoLoader = null;
        listener = null;
    }

    private void logMessage(String msg) {
    }
}
