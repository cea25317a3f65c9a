/*
 * Manages reward-video ads that unlock free reading time, as one eagerly created singleton that is
 * also the listener for both ad loaders. ReadUnlockAd preloads an ad and hands it back through
 * onRewardAdShow, which caches it with a timestamp. A repeating timer calls checkCachedAd to drop
 * a stale cache and request a new preload once the remaining free time is low. showRewardAd shows
 * the cached ad, or asks RealUnlockAd to fetch one live, whose onRealTime* callbacks show it and
 * notify the AdStatusListener. Every close, skip or timeout callback clears the stored activity
 * and listener and restarts the timer that showRewardAd cancelled.
 */
package com.hk.zalratec.ad;

import static com.hk.zalratec.ad.AdPlatform.BD;
import static com.hk.zalratec.ad.AdPlatform.GDT;
import static com.hk.zalratec.ad.AdPlatform.HUA_WEI;
import static com.hk.zalratec.ad.AdPlatform.TOUTIAO;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.hk.zalratec.R;
import com.hk.zalratec.ad.entity.RewardAdModel;
import com.hk.zalratec.adcallback.AdStatusListener;
import com.hk.zalratec.adcallback.RealTimeAdListener;
import com.hk.zalratec.adcallback.RewardAdListener;
import com.hk.zalratec.log.LogReporter;
import com.hk.zalratec.log.RecordManager;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.service.req.AdLogReq;
import com.hk.zalratec.service.req.LogReq;
import com.hk.zalratec.support.ServerTimeManager;
import com.hk.zalratec.widget.page.PageTurnMode;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

import app.util.AppSession;
import app.util.Logger;
import app.common.PreferenceHelper;
import app.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 激励视频广告管理
 */
public class AdRewardManager implements RewardAdListener, RealTimeAdListener {

    private static final String TAG = "AdRewardManager";
    private static AdRewardManager instance = new AdRewardManager();

    //读者解锁广告
    private ReadUnlockAd readUnlockAd;
    /**
     * Fetches an ad on demand when no usable cached ad exists. Its callbacks arrive in the
     * onRealTime* methods.
     */
    private RealUnlockAd realUnlockAd;

    /**
     * The preloaded ad, set by onRewardAdShow and cleared after use, on expiry, or before a new
     * request.
     */
    private RewardAdModel rewardAd;
    /**
     * elapsedRealtime() when the cached ad arrived. The ad's age is measured from this value.
     */
    private long cacheTime;
    private AdStatusListener listener;
    private Disposable timerDisposable;
    //最大阅读时间
    private int maxReadTime;
    //缓存过期时间
    private int cacheExpireTime;
    private Activity activity;


    /**
     * readUnlockAd must be created before the two getters below, because both read its strategy.
     * Their results are then fixed for the singleton's lifetime.
     */
    private AdRewardManager() {
        readUnlockAd = new ReadUnlockAd(this);
        realUnlockAd = new RealUnlockAd(this);
        maxReadTime = getMaxReadTime();
        cacheExpireTime = getCacheExpireTime();
        Logger.info(TAG, "===================AdRewardManager====================");
    }

    public static AdRewardManager getInstance() {
        return instance;
    }

    /**
     * 获取剩余免费阅读时间
     *
     * @return 时间
     */
    private long getRemainingReadTime() {
        // Start of the current free-reading window in server milliseconds, or -1 if none was ever
        // stored. key_free_time holds the window length in minutes.
        long endTime = PreferenceHelper.getInstance().getLong("key_chapter_locked", -1);
        long freeTime = PreferenceHelper.getInstance().getLong("key_free_time", 0);
        // Remaining time is the window length minus the elapsed time, clamped at 0. For example,
        // 30 minutes started 10 minutes ago gives 1,800,000 − 600,000 = 1,200,000 ms. A start of
        // -1 makes the elapsed time larger than any window, so the result is 0.
        long duration = ServerTimeManager.getInstance().getTimeMillis() - endTime;
        if (duration < 0) {
            return 0L;
        } else {
            duration = (freeTime * 1000L * 60) - duration;
            if (duration >= 0) {
                return duration;
            }
        }
        return 0L;
    }

    /**
     * 获取广告缓存过期时间
     *
     * @return 时间
     */
    private int getCacheExpireTime() {
        if (readUnlockAd != null && readUnlockAd.getRewardExpireTime() != 0) {
            return readUnlockAd.getRewardExpireTime();
        }
        // The fallback is in milliseconds (50 minutes), because it is compared with an
        // elapsedRealtime difference.
        return 3000000;
    }

    /**
     * 解锁最大阅读时间
     *
     * @return 时间
     */
    private int getMaxReadTime() {
        if (readUnlockAd != null && readUnlockAd.getRewardResidueTime() != 0) {
            return readUnlockAd.getRewardResidueTime();
        }
        // 900,000 ms. checkCachedAd compares it with getRemainingReadTime, which is also in
        // milliseconds.
        return 15 * 60 * 1000;
    }

    /**
     * 是否在听书模式显示广告
     */
    public boolean isListenerAdEnabled() {
        return readUnlockAd != null && readUnlockAd.canShowListenAd()
                && AdPlanManager.INSTANCE.isAdAllowed(AdType.LISTENER);
    }

    /**
     * 弹窗按钮广告
     */
    public boolean isRewardEnabled() {
        return readUnlockAd != null && readUnlockAd.isNewUserAdHidden();
    }

    /**
     * 奖励
     *
     * @param isRewardPopup 是否是弹窗
     */
    public boolean isRewardVideoEnabled(boolean isRewardPopup) {
        return readUnlockAd != null
                && readUnlockAd.canShowReadAd(isRewardPopup)
                && AdPlanManager.INSTANCE.isAdAllowed(AdType.REWARD_VIDEO);
    }

    public boolean isTimerRunning() {
        return timerDisposable != null && !timerDisposable.isDisposed();
    }

    public boolean isDownloadEnabled() {
        return readUnlockAd != null && readUnlockAd.canShowShelfAd();
    }

    public boolean isUnlockAdShown() {
        return readUnlockAd != null && readUnlockAd.canShowClearNativeAd();
    }

    public boolean isUnlockEnabled() {
        return readUnlockAd != null && readUnlockAd.canShowLocalAd();
    }

    /**
     * 启动定时器
     */
    public void startExpireTimer() {
        // VIP users and teenager mode get no expiry timer, so no background preloading happens for
        // them.
        if (AppSession.getInstance().checkVip()) {
            return;
        }
        if (AppSession.getInstance().isTeenagersMode()) {
            return;
        }
        // Cancels any running timer first, so only one interval subscription stays live.
        cancelExpireTimer();
        int time = getExpireTimerInterval();
        if (time == 0) {
            time = 60;
        }
        Logger.info(TAG, " expire Timer start " + time);
        // The first tick fires after 1 second, then every `time` seconds on RxJava's default
        // computation scheduler. This is why checkCachedAd is synchronized with the UI-side
        // methods.
        Observable.interval(1, time, TimeUnit.SECONDS)
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        Logger.info(TAG, "检查时间 " + aLong);
                        //如果当前应用在前台
                        if (AppSession.getInstance().initialized) {
                            Logger.info(TAG, "应用在前台台，检查广告 " + aLong);
                            checkCachedAd();
                        } else {
                            Logger.info(TAG, "应用在后台，不做广告检查 " + aLong);
                        }


                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        Logger.info(TAG, "onComplete timeout ");
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Keeping the Disposable lets cancelExpireTimer and isTimerRunning reach
                        // this subscription.
                        timerDisposable = d;
                    }
                });
    }

    /**
     * 检查是否有缓存的广告加载
     */
    private synchronized void checkCachedAd() {

        // A fresh cached ad ends the check. An expired one has its platform ad objects dropped
        // first.
        long remaining = getRemainingReadTime();
        Logger.info(TAG, "=====是否已缓存视频：" + rewardAd);
        if (rewardAd != null) {
            //是否已过期
            boolean isExpire = SystemClock.elapsedRealtime() - cacheTime > cacheExpireTime;
            Logger.info(TAG, "  缓存视频是否过期：" + isExpire);
            if (isExpire) {
                rewardAd.setTtRewardVideoAd(null);
                rewardAd.setGdtRewardVideoAd(null);
                rewardAd = null;
            } else {
                return;
            }
        }
        Logger.info(TAG, "=====当前剩余阅读时长：" + remaining);
        //如果剩余阅读时间大于限制
        if (remaining > maxReadTime) {
            return;
        }
        rewardAd = null;
        readUnlockAd.requestAd();
    }

    /**
     * 展示广告
     */
    public synchronized void showRewardAd(Activity activity, AdStatusListener listener) {

        // The activity and listener are kept for the asynchronous callbacks below, which use them
        // to show the ad and report the result.
        this.activity = activity;
        this.listener = listener;
        //是否过期
        boolean expire = SystemClock.elapsedRealtime() - cacheTime > cacheExpireTime;
        // The timer is stopped while an ad is on screen, so checkCachedAd cannot replace rewardAd
        // mid-show. The close, skip and timeout callbacks restart it.
        cancelExpireTimer();
        Logger.info(TAG, "是否过期：" + expire);
        // With no cached ad or an expired one, it falls back to a live request. Results then
        // arrive through onRealTimeAdShow.
        if (rewardAd == null || expire) {
            rewardAd = null;
            realUnlockAd.requestAd();


        } else {
            if (rewardAd.getPlatform() == GDT.getCode()
                    && rewardAd.getGdtRewardVideoAd() != null) {
                // A GDT ad that was already shown or is no longer valid is discarded and replaced
                // by a live request.
                if (!rewardAd.getGdtRewardVideoAd().hasShown() && rewardAd.getGdtRewardVideoAd().isValid()) {
                    rewardAd.getGdtRewardVideoAd().showAD();
                    logEvent("ev.show.gdt.reward");
                } else {
                    logEvent("ev.show.gdt.expire");
                    rewardAd = null;
                    realUnlockAd.requestAd();
                }
            } else if (rewardAd.getPlatform() == TOUTIAO.getCode()
                    && rewardAd.getTtRewardVideoAd() != null) {
                rewardAd.getTtRewardVideoAd().showRewardVideoAd(activity);
                logEvent("ev.show.tt.reward");
            } else if (rewardAd.getPlatform() == BD.getCode()
                    && rewardAd.getBdRewardVideoAd() != null) {
                rewardAd.getBdRewardVideoAd().show();
                logEvent("ev.show.bd.reward");
            } else if (rewardAd.getPlatform() == HUA_WEI.getCode()
                    && rewardAd.getHwRewardAd() != null) {
                if (rewardAd.getHwRewardAd().isLoaded()) {
                    // Closing after onRewarded reports a completed view. Closing without it is
                    // routed to onClicked. The flag is reset so a reused listener starts clean.
                    rewardAd.getHwRewardAd().show(activity, new RewardAdStatusListener() {
                        /**
                         * 是否获得奖励
                         **/
                        private boolean rewarded;
                        private final String platformLabel = HUA_WEI.getLabel();


                        @Override
                        public void onRewardAdClosed() {
                            if (rewarded) {
                                readUnlockAd.onShown(platformLabel, true, true);
                            } else {
                                readUnlockAd.onClicked(platformLabel);
                            }
                            rewarded = false;
                        }

                        @Override
                        public void onRewardAdFailedToShow(int errorCode) {
                            readUnlockAd.onError2(platformLabel, errorCode, "广告展示失败");
                        }

                        @Override
                        public void onRewardAdOpened() {
                            readUnlockAd.onReward(platformLabel);
                        }

                        @Override
                        public void onRewarded(Reward reward) {
                            super.onRewarded(reward);
                            LogReporter.getInstance().report(
                                    AdLogReq.create("reward_ad_callback")
                                            .setPlatform(platformLabel)
                                            .setIsComplete(true)
                                            .setIsSuccess(true)
                                            .setIsRealTime(false)
                                            .setAdCode(rewardAd.getHwRewardAd().getData())
                                            .setNotice(platformLabel + "广告Reward回调成功"));
                            rewarded = true;
                        }


                    });
                    logEvent("ev.show.hw.reward");
                } else {
                    rewardAd = null;
                    realUnlockAd.requestAd();
                }
            }
        }
    }

    /**
     * Sends one click-action record under the reward path. Exceptions are printed and swallowed,
     * so logging cannot interrupt the ad flow.
     */
    private void logEvent(String event) {
        try {
            LogReq req = new LogReq();
            req.setEvent(event);
            req.setAction("action_click");
            req.setPath("ev.path.reward");
            RecordManager.getInstance().sendRequest(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新免费时间
     *
     * @param minutes 免费阅读时长
     * @param showTips 是否提示
     */
    public void updateFreeTime(int minutes, boolean showTips) {
        //在有效期内则累加免费时长，否则从当前时间重新计时
        long endTime = PreferenceHelper.getInstance().getLong("key_chapter_locked", -1);
        // Inside a live window (0 < elapsed < minutes × 60,000), the new minutes extend the total
        // and the start time is kept. Otherwise, a new window of just `minutes` starts now. For
        // example, with 30 stored, 10 minutes elapsed and 15 added, the total is 45 with the start
        // unchanged. With 40 minutes elapsed instead, the total is 15 starting now.
        long overlapMinutes = PreferenceHelper.getInstance().getLong("key_free_time", 0);
        if (endTime != -1L) {
            long timeFromPopUp = ServerTimeManager.getInstance().getTimeMillis() - endTime;
            //是否未达到 阅读时间上限
            if ((timeFromPopUp > 0L) && timeFromPopUp < 60000L * overlapMinutes) {
                overlapMinutes = overlapMinutes + minutes;
            } else {
                overlapMinutes = minutes;
                PreferenceHelper.getInstance().putLong("key_chapter_locked", ServerTimeManager.getInstance().getTimeMillis());

            }
        } else {
            overlapMinutes = minutes;
            PreferenceHelper.getInstance().putLong("key_chapter_locked", ServerTimeManager.getInstance().getTimeMillis());
        }

        PreferenceHelper.getInstance().putLong("key_free_time", overlapMinutes);
        if (showTips) {
            // The toast shows only the minutes granted by this call, not the accumulated total.
            ToastUtils.showToastWithDuration(AppSession.getInstance().getContext()
                    .getString(R.string.v4_text_congrats_to_dialog_ad_big, minutes), Toast.LENGTH_LONG);
        }
    }

    public void cancelExpireTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            Logger.info(TAG, "cancel expire timer ");
            timerDisposable.dispose();
        }
    }


    public void clearListeners() {
        this.activity = null;
        this.listener = null;
    }

    /**
     * 获取跳过次数
     * @return 跳过几次没有广告弹窗意愿获取是否自动播放
     */
    public int getCancelLimit() {
        if (readUnlockAd == null) return 5;
        return readUnlockAd.getMaxSkipAutoPlayTimes();
    }

    public int getPrivilegeLimit() {
        if (readUnlockAd == null) return 50;
        return readUnlockAd.getClearDuration();
    }

    public int getRewardLimit() {
        if (readUnlockAd == null) return 5;
        return readUnlockAd.getAutoPlayCountdown();
    }

    /**
     * 非新用户ab 配置
     */
    public int getOldUserRewardAbTest() {
        // A non-zero stored A/B value overrides the strategy's show duration.
        int abTest = PreferenceHelper.getInstance().getInt("key_old_user_reward_ad_ab");
        if (abTest != 0) return abTest;
        if (readUnlockAd == null) return 50;
        return readUnlockAd.getShowDuration();
    }

    /**
     * 获取广告定时器间隔
     *
     * @return 间隔
     */
    public int getExpireTimerInterval() {
        if (readUnlockAd != null && readUnlockAd.getInterval() != 0) {
            return readUnlockAd.getInterval();
        }
        return 60;
    }

    public int getDownloadLimit() {
        if (readUnlockAd == null) return 30;
        return readUnlockAd.getStartChapter();
    }

    public boolean isCancelAllowed() {
        // Declining stops being allowed once the stored cancel count reaches the limit, or in
        // scroll page mode. Otherwise the strategy's auto-play flag decides.
        int count = PreferenceHelper.getInstance().getInt("key_cancel_count", 0);
        Logger.info(TAG, "cancel count " + count + " config cancel count " + getCancelLimit());
        if (count >= getCancelLimit()) {
            return false;
        }
        if (SettingManager.getInstance().getPageMode() == PageTurnMode.SCROLL) {
            return false;
        }
        return readUnlockAd != null && readUnlockAd.isAutoPlay();
    }

    /**
     * 判断是否开启下载时广告
     */
    public boolean isDownloadAdEnabled() {
        return readUnlockAd != null && readUnlockAd.canShowDownloadAd()
                && AdPlanManager.INSTANCE.isAdAllowed(AdType.DOWN_LOAD);
    }

    @Override
    public void onRewardAdTimeOut() {

    }

    @Override
    public synchronized void onRewardAdShow(RewardAdModel adData) {
        // Preload success. The cached ad's age is counted from this monotonic timestamp, so
        // changing the wall clock does not affect expiry.
        cacheTime = SystemClock.elapsedRealtime();
        rewardAd = adData;
    }

    @Override
    public synchronized void onRewardAdClose(String ecpm, boolean gainAward, boolean isVideoFinished) {
        // A shown ad is not reused, so the cache is cleared before a new preload can be requested.
        rewardAd = null;
        if (listener != null) {
            listener.onAdClose(gainAward, isVideoFinished);
        }
        activity = null;
        listener = null;
        startExpireTimer();
    }

    @Override
    public synchronized void onRewardAdSkip(String ecpm) {
        rewardAd = null;
        this.activity = null;
        this.listener = null;
        startExpireTimer();
    }

    @Override
    public void onRealTimeAdClose(String ecpm, boolean gainAward, boolean isVideoFinished) {
        if (listener != null) {
            listener.onAdClose(gainAward, isVideoFinished);
        }

        activity = null;
        listener = null;
        startExpireTimer();

    }

    @Override
    public void onRealTimeAdShow(RewardAdModel adData) {
        // Exceptions from SDK show calls are caught, printed and reported to the listener as
        // onError, so they do not reach the caller of this callback.
        try {
            Logger.info(TAG, "================" + adData);
            if (adData != null) {
                if (adData.getPlatform() == GDT.getCode()
                        && adData.getGdtRewardVideoAd() != null) {
                    adData.getGdtRewardVideoAd().showAD();
                    logEvent("ev.show.gdt.reward");
                } else if (adData.getPlatform() == TOUTIAO.getCode()
                        && adData.getTtRewardVideoAd() != null) {
                    adData.getTtRewardVideoAd().showRewardVideoAd(activity);
                    logEvent("ev.show.tt.reward");
                } else if (adData.getPlatform() == BD.getCode()
                        && adData.getBdRewardVideoAd() != null) {
                    adData.getBdRewardVideoAd().show();
                    logEvent("ev.show.bd.reward");
                } else if (adData.getPlatform() == HUA_WEI.getCode()
                        && adData.getHwRewardAd() != null) {
                    // An unloaded Huawei ad shows nothing, yet the event below is still logged.
                    if (adData.getHwRewardAd().isLoaded()) {
                        adData.getHwRewardAd().show(activity, new RewardAdStatusListener() {
                            /**
                             * 是否获得奖励
                             **/
                            private boolean rewarded;
                            private final String platformLabel = HUA_WEI.getLabel();
                            @Override
                            public void onRewardAdClosed() {

                                if (rewarded) {
                                    // Live-ad callbacks go to realUnlockAd rather than
                                    // readUnlockAd, and the report below marks them as real-time.
                                    realUnlockAd.onShown(platformLabel, true, true);
                                } else {
                                    realUnlockAd.onClicked(platformLabel);
                                }
                                rewarded = false;
                            }

                            @Override
                            public void onRewardAdFailedToShow(int errorCode) {
                                realUnlockAd.onAdError(platformLabel, errorCode, "广告展示失败");
                            }

                            @Override
                            public void onRewardAdOpened() {
                                realUnlockAd.onReward(platformLabel);
                            }

                            @Override
                            public void onRewarded(Reward reward) {
                                super.onRewarded(reward);
                                LogReporter.getInstance().report(
                                        AdLogReq.create("reward_ad_callback")
                                                .setPlatform(platformLabel)
                                                .setIsComplete(true)
                                                .setIsSuccess(true)
                                                .setIsRealTime(true)
                                                .setAdCode(adData.getHwRewardAd().getData())
                                                .setNotice(platformLabel + "广告Reward回调成功"));

                                rewarded = true;
                            }

                        });
                    }
                    logEvent("ev.show.bd.reward");
                }
            } else {
                // A null result is reported, and the error event logged, only when a listener is
                // still attached.
                if (listener != null) {
                    listener.onError();
                    logEvent("ev.reward.error");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError();
            }
        }
    }

    @Override
    public void onRealTimeAdTimeOut() {
        // Timeout also ends the show attempt, so references are dropped and the timer is restarted
        // just as on close.
        if (listener != null) {
            listener.requestTimeout();
        }
        logEvent("ev.reward.timeout");
        activity = null;
        listener = null;
        startExpireTimer();
    }

    @Override
    public void onRealTimeRequestAd() {
        // Forwards the start of a live request so the caller can react, for example with a loading
        // state.
        if (listener != null) {
            listener.onRequestAd();
        }
        Logger.info(TAG, "=======onRealTimeRequestAd=========");
        logEvent("ev.request.reward");

    }

    @Override
    public void onRealTimeSkip(String ecpm) {
        // Unlike onRewardAdSkip, this leaves rewardAd untouched, because live ads are never stored
        // there.
        this.activity = null;
        this.listener = null;
        startExpireTimer();
    }
}
