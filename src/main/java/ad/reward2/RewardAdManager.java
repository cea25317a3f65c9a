/*
 * Coordinates rewarded-video ads that unlock reading time, through one shared instance. A
 * preloaded ad delivered to onRewardAdCached is shown by showAd; when none is cached or it has
 * aged out, realUnlockHelper requests one in real time and the result comes back through
 * onRealTimeAdShow. The activity and listener given to showAd are held until a close, skip or
 * timeout callback clears them, and those callbacks restart a repeating timer that showAd cancels.
 * Each timer tick drops a stale cached ad and asks readUnlockHelper to preload when the free
 * reading time kept in preferences runs low; addFreeTime extends that time.
 */
package ad.reward2;

import analytics.LogSender;
import analytics.PageLogRecorder;

import android.app.Activity;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import ad.callback.AdRewardCallback;
import ad.callback.NovelActionListener;
import ad.callback.RealTimeAdCallback;

import app.common.AppSession;
import app.common.LogUtils;
import app.common.PreferenceHelper;
import app.common.ToastUtils;
import app.feedback.ServerTime;

import com.hk.zalratec.R;
import com.hk.zalratec.ad.entity.RewardAdModel;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.service.req.AdLogReq;
import com.hk.zalratec.service.req.LogReq;
import com.hk.zalratec.widget.page.PageTurnMode;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Receives AdRewardCallback events from readUnlockHelper for preloaded ads and RealTimeAdCallback
 * events from realUnlockHelper for real-time requests.
 */
public class RewardAdManager implements AdRewardCallback, RealTimeAdCallback {
    private static final String TAG = "AdRewardManager";
    /**
     * Created eagerly when the class loads; the constructor is private, so getInstance is the only
     * way to reach it.
     */
    private static RewardAdManager instance=new RewardAdManager();
    private ReadUnlockAdHelper readUnlockHelper = new ReadUnlockAdHelper(this);
    private RealUnlockAdHelper realUnlockHelper = new RealUnlockAdHelper(this);
    /**
     * Both limits are read once at construction. Field initializers run in textual order, so
     * readUnlockHelper is already set here, but later changes to the helper's config are not
     * picked up. The defaults are 15 minutes (900000 ms) and 50 minutes (3000000 ms).
     */
    private int shortExpireMs = getShortExpireMs();
    private int longExpireMs = getLongExpireMs();


    /**
     * Does nothing for VIP users or when ads are disabled, so no cache checks or preloads happen
     * for them.
     */
    public void startExpireTimer(){
        if (AppSession.getInstance().isVip()){
            return;
        }
        if (AppSession.getInstance().isAdDisabled()){
            return;
        }
        // Cancelling first keeps only one timer alive, since every close, skip and timeout
        // callback calls this again.
        cancelExpireTimer();
        int seconds = getExpireTimerSeconds();
        if (seconds == 0){
            seconds = 60;
        }
        LogUtils.logDebug(TAG," expire Timer start "+ seconds);
        // The first tick comes after 1 second, then one every seconds; a configured 120 gives
        // ticks at 1 s, 121 s, 241 s and so on.
        Observable.interval(1, seconds, TimeUnit.SECONDS).subscribe(new Observer<Long>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // The subscription is stored so cancelExpireTimer and isExpireTimerRunning can act
                // on it.
                expireTimer = d;
            }

            @Override
            public void onNext(@NonNull Long aLong) {
                LogUtils.logDebug(TAG,"检查时间 "+aLong);
                // The cache check runs only while checkedFlag is set; otherwise the tick is only
                // logged.
                if (app.common.AppSession.getInstance().checkedFlag) {
                    LogUtils.logDebug(TAG,"应用在前台台，检查广告 "+aLong);
                    clearExpiredAd();
                } else {
                    LogUtils.logDebug(TAG,"应用在后台，不做广告检查 "+aLong);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
                LogUtils.logDebug(TAG, "onComplete timeout ");
            }
        });
    }

    private Disposable expireTimer;
    /**
     * Preloaded ad waiting to be shown; set to null once it is shown, closed, skipped, aged out or
     * replaced.
     */
    private RewardAdModel rewardAd;

    private NovelActionListener listener;
    /**
     * Set by showAd and cleared on every close, skip and timeout path, so the Activity is not kept
     * after the ad flow ends.
     */
    private Activity activity;
    /**
     * Measured with elapsedRealtime, a boot-based clock that wall-clock changes do not move, and
     * compared with longExpireMs to judge the cached ad's age.
     */
    private long lastCacheTimeMs;

    private RewardAdManager() {
        LogUtils.logDebug(TAG, "===================AdRewardManager====================");
    }

    /**
     * Drops the held activity and listener without touching the cached ad or the timer.
     */
    public void clearCallbacks() {
        activity = null;
        listener = null;
    }

    /**
     * Cancel is offered only while the stored cancel count is below the configured limit, the
     * reader is not in scroll mode, and the helper's cancel switch is on; with a limit of 5, a
     * stored count of 5 returns false.
     */
    public boolean shouldShowCancel(){
        int cancelCount = PreferenceHelper.getInstance().getInt("key_cancel_count", 0);
        LogUtils.logDebug(TAG,"cancel count "+cancelCount+" config cancel count "+ getConfigCancelCount());
        if (cancelCount>= getConfigCancelCount()){
            return false;
        }
        if (SettingManager.getInstance().getPageMode() == PageTurnMode.SCROLL) {
            return false;
        }
        if (readUnlockHelper != null){
            return readUnlockHelper.isCancelEnabled();
        }else {
            return false;
        }
    }
    public int getConfigCancelCount(){
        return readUnlockHelper==null?5:readUnlockHelper.getCancelCount();
    }
    
    public int getConfigUnlockTime(){
        return readUnlockHelper==null?5:readUnlockHelper.getUnlockTime();
    }

    /**
     * A non-zero stored value overrides the helper's config; 50 applies only when there is no
     * helper.
     */
    public int getOldUserRewardAbValue(){
        int ciAbValue = PreferenceHelper.getInstance().getInt("key_old_user_reward_ad_ab");
        if (ciAbValue!=0){
            return ciAbValue;
        }
        return readUnlockHelper==null?50:readUnlockHelper.getOldUserRewardAb();
    }
    /**
     * A configured 0 falls back to 60 seconds, so the timer interval is never 0 unless the config
     * itself is negative.
     */
    public int getExpireTimerSeconds(){
        return readUnlockHelper==null || readUnlockHelper.getTimerIntervalSeconds()==0?60:
                readUnlockHelper.getTimerIntervalSeconds();
    }
    

    // Drops an expired cached ad and preloads a new one once the remaining free time runs low.
    private void clearExpiredAd() {
        long eReadTime = getRemainingReadTime();
        LogUtils.logDebug(TAG, "=====是否已缓存视频：" + rewardAd);
        // A cached ad younger than longExpireMs ends the check here, so no preload is tried while
        // a usable ad exists.
        if (rewardAd != null) {
            boolean isExpire = SystemClock.elapsedRealtime() - lastCacheTimeMs>longExpireMs;
            LogUtils.logDebug(TAG, "  缓存视频是否过期：" + isExpire);
            if (!isExpire) {
                return;
            }
            // Detaches the platform ad objects from the model before dropping it.
            rewardAd.setTtRewardVideoAd(null);
            rewardAd.setGdtRewardVideoAd(null);
            rewardAd = null;
        }
        LogUtils.logDebug(TAG, "=====当前剩余阅读时长：" + eReadTime);
        // Preloads only when the free time left is at or below shortExpireMs; with the 15-minute
        // default, 10 minutes left (600000 ms) triggers a preload and 20 minutes does not.
        if (eReadTime <= shortExpireMs) {
            rewardAd = null;
            readUnlockHelper.preloadAd();
        }
    }

    public void cancelExpireTimer() {
        if (expireTimer != null && !expireTimer.isDisposed()) {
            LogUtils.logDebug(TAG, "cancel expire timer ");
            expireTimer.dispose();
        }
    }
    
    /**
     * Sends an analytics record under path ev.path.reward; any exception is printed and swallowed,
     * so a logging failure does not break the ad flow.
     */
    private void logRewardEvent(String event){
        try {
            LogReq logReq = new LogReq();
            logReq.setEvent(event);
            logReq.setAction("action_click");
            logReq.setPath("ev.path.reward");
            PageLogRecorder.getInstance().sendRequest(logReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Falls back to 15 minutes when the helper reports 0.
     */
    private int getShortExpireMs(){
        if (readUnlockHelper!=null && readUnlockHelper.getPreloadRemainMs()!=0){
            return readUnlockHelper.getPreloadRemainMs();
        }
        return 15*60 *1000;
    }

    /**
     * Falls back to 50 minutes when the helper reports 0.
     */
    private int getLongExpireMs() {
        if (readUnlockHelper!=null && readUnlockHelper.getCacheExpireMs()!=0){
            return readUnlockHelper.getCacheExpireMs();
        }
        return 50*60 *1000;
    }

    public static RewardAdManager getInstance() {
        return instance;
    }

    /**
     * The cached ad has been used, so it is cleared. The listener learns whether the reward
     * succeeded, then the references are dropped and the timer, which showAd cancelled, is
     * restarted.
     */
    @Override
    public void onRewardClosed(String adType,boolean success, boolean touch) {
        rewardAd = null;
        if (listener != null) {
            listener.onAdClose(success, touch);
        }
        activity = null;
        listener = null;
        startExpireTimer();
    }

    /**
     * Same cleanup as a close, but the listener is not told.
     */
    @Override
    public void onRewardSkipped(String adType) {
        rewardAd = null;
        activity = null;
        listener = null;
        startExpireTimer();
    }

    /**
     * Cached ads are shown directly, and their events are reported by the platform SDKs to
     * readUnlockHelper. A missing or unusable cache falls through to realUnlockHelper.requestAd,
     * which reports back through the RealTimeAdCallback methods below.
     */
    public void showAd(Activity context, NovelActionListener listener) {
        activity = context;
        this.listener = listener;
        // With the 50-minute default, an ad cached 51 minutes ago counts as expired and a
        // real-time request is made instead.
        boolean isExpire = SystemClock.elapsedRealtime() - lastCacheTimeMs>longExpireMs;
        // Stops the timer so a tick cannot discard rewardAd while it is being shown; the close,
        // skip and timeout callbacks start it again.
        cancelExpireTimer();
        LogUtils.logDebug(TAG, "是否过期：" + isExpire);
        if (rewardAd == null || isExpire) {
            rewardAd = null;
            realUnlockHelper.requestAd();
            return;
        }
        if (rewardAd.getPlatform() == AdPlatform.GDT.getId() && rewardAd.getGdtRewardVideoAd() != null) {
            // A GDT ad that was already shown or is no longer valid cannot be replayed, so a
            // real-time request replaces it.
            if (rewardAd.getGdtRewardVideoAd().hasShown()||!rewardAd.getGdtRewardVideoAd().isValid()){
                logRewardEvent("ev.show.gdt.expire");
                rewardAd=null;
                realUnlockHelper.requestAd();
            }else {
                rewardAd.getGdtRewardVideoAd().showAD();
                logRewardEvent("ev.show.gdt.reward");
            }
        } else if (rewardAd.getPlatform() == AdPlatform.TOUTIAO.getId() && rewardAd.getTtRewardVideoAd() != null) {
            rewardAd.getTtRewardVideoAd().showRewardVideoAd(context);
            logRewardEvent("ev.show.tt.reward");
        } else if (rewardAd.getPlatform() == AdPlatform.BD.getId() && rewardAd.getBdRewardVideoAd() != null) {
            rewardAd.getBdRewardVideoAd().show();
            logRewardEvent("ev.show.bd.reward");
        } else if (rewardAd.getPlatform() == AdPlatform.HUA_WEI.getId() && rewardAd.getHwRewardAd() != null) {
            if (rewardAd.getHwRewardAd().isLoaded()) {
                // The Huawei callbacks are forwarded to readUnlockHelper, which handles the
                // preloaded ad's lifecycle.
                rewardAd.getHwRewardAd().show(activity, new RewardAdStatusListener() {
                    final String plat = AdPlatform.HUA_WEI.getLabel();
                    // Records whether onRewarded fired before the close: true reports a successful
                    // close, false reports a skip; it is reset after each close.
                    private boolean isRewardReturn;

                    @Override
                    public void onRewardAdOpened() {
                        readUnlockHelper.onAdShow(plat);
                    }

                    @Override
                    public void onRewardAdFailedToShow(int errorCode) {
                        readUnlockHelper.onAdError(plat, errorCode, "广告展示失败");
                    }

                    @Override
                    public void onRewardAdClosed() {
                        if (isRewardReturn) {
                            readUnlockHelper.onAdClose(plat, true, true);
                        } else {
                            readUnlockHelper.onAdSkip(plat);
                        }
                        isRewardReturn = false;
                    }

                    @Override
                    public void onRewarded(Reward reward) {
                        super.onRewarded(reward);
                        // Logs the reward callback as not real-time, with the Huawei ad's data as
                        // the ad code.
                        LogSender.getInstance().send(AdLogReq.create("reward_ad_callback")
                                .setPlatform(plat)
                                .setIsComplete(true)
                                .setIsSuccess(true)
                                .setIsRealTime(false)
                                .setAdCode(rewardAd.getHwRewardAd().getData())
                                .setNotice(plat + "广告Reward回调成功"));
                        isRewardReturn = true;
                    }
                });
                logRewardEvent("ev.show.hw.reward");
            } else {
                // A Huawei ad that has not finished loading is replaced by a real-time request.
                rewardAd = null;
                realUnlockHelper.requestAd();
            }
        }
    }

    // Free reading time left in milliseconds, never negative.
    private long getRemainingReadTime() {
        // key_free_time holds minutes, and -1 means no lock time was saved; that makes delta about
        // the current server time, far beyond any normal allowance, so the result is 0. For
        // example, 30 free minutes locked 10 minutes ago gives 1800000 - 600000 = 1200000 ms.
        long lockTime = PreferenceHelper.getInstance().getLong("key_chapter_locked", -1L);
        long freeAdTime = PreferenceHelper.getInstance().getLong("key_free_time", 0L);
        long delta = ServerTime.getInstance().getServerTimeMillis() - lockTime;
        // A lock time ahead of the server clock returns 0 instead of more than the full allowance.
        if (delta < 0) return 0;
        long rc = freeAdTime * 1000L * 60L - delta;
        if (rc < 0) return 0;
        return rc;
    }

    @Override
    public void onRewardAdCached(RewardAdModel model) {
        // Stamps the cache time so clearExpiredAd and showAd can judge the ad's age.
        lastCacheTimeMs = SystemClock.elapsedRealtime();
        rewardAd = model;
    }

    /**
     * time is in minutes, the same unit as key_free_time. If a free window is running (lock set
     * and elapsed time between 0 and its length), time is added to it; otherwise a new window
     * starts now with just time. A 30-minute window 10 minutes in plus 15 becomes 45 minutes from
     * the same start, leaving 35; an expired window plus 15 restarts at now with 15.
     */
    public void addFreeTime(int time, boolean toast) {
        long lockTime = PreferenceHelper.getInstance().getLong("key_chapter_locked", -1L);
        long freeAdTime = PreferenceHelper.getInstance().getLong("key_free_time", 0L);
        long currentTimeStamp = time;
        boolean isFreeTimeOver = true;
        if (lockTime != -1) {
            long lockDuration = ServerTime.getInstance().getServerTimeMillis() - lockTime;
            if (lockDuration > 0 && lockDuration < freeAdTime * 60000L) {
                currentTimeStamp = freeAdTime + time;
                isFreeTimeOver = false;
            }
        }
        if (isFreeTimeOver) {
            PreferenceHelper.getInstance().putLong("key_chapter_locked", ServerTime.getInstance().getServerTimeMillis());
        }
        PreferenceHelper.getInstance().putLong("key_free_time", currentTimeStamp);
        if (toast) {
            // Shows the added minutes through the video_duration_success string.
            String rewardAddTime = AppSession.getInstance().getContext().getString(R.string.video_duration_success, time);
            ToastUtils.showToast(rewardAddTime, 1);
        }

    }

    @Override
    public void onRealTimeRequestAd() {
        if (listener!=null){
            listener.onRequestAd();
        }
        LogUtils.logDebug(TAG, "=======onRealTimeRequestAd=========");
        logRewardEvent("ev.request.reward");
    }

    @Override
    public void onRealTimeAdReady() {
        
    }

    /**
     * Shows the ad returned by a real-time request on the activity saved by showAd; a null model
     * is reported to the listener as an error.
     */
    @Override
    public void onRealTimeAdShow(RewardAdModel model) {
        try {
            LogUtils.logDebug(TAG, "================" + model);
            if (model == null) {
                if (listener != null) {
                    listener.onError();
                    logRewardEvent("ev.reward.error");
                }
                return;
            }
            if (model.getPlatform() == AdPlatform.GDT.getId() && model.getGdtRewardVideoAd() != null) {
                model.getGdtRewardVideoAd().showAD();
                logRewardEvent("ev.show.gdt.reward");
            } else if (model.getPlatform() == AdPlatform.TOUTIAO.getId() && model.getTtRewardVideoAd() != null) {
                model.getTtRewardVideoAd().showRewardVideoAd(activity);
                logRewardEvent("ev.show.tt.reward");
            } else if (model.getPlatform() == AdPlatform.BD.getId() && model.getBdRewardVideoAd() != null) {
                model.getBdRewardVideoAd().show();
                logRewardEvent("ev.show.bd.reward");
            } else if (model.getPlatform() == AdPlatform.HUA_WEI.getId() && model.getHwRewardAd() != null) {
                if (model.getHwRewardAd().isLoaded()) {
                    // Events here go to realUnlockHelper instead of readUnlockHelper, and the
                    // reward log marks the ad as real-time.
                    model.getHwRewardAd().show(activity, new RewardAdStatusListener() {
                        final String plat = AdPlatform.HUA_WEI.getLabel();
                        private boolean isRewardReturn;

                        @Override
                        public void onRewardAdOpened() {
                            realUnlockHelper.onAdShow(plat);
                        }

                        @Override
                        public void onRewardAdFailedToShow(int errorCode) {
                            realUnlockHelper.onAdError(plat, errorCode, "广告展示失败");
                        }

                        @Override
                        public void onRewardAdClosed() {
                            if (isRewardReturn) {
                                realUnlockHelper.onAdClose(plat, true, true);
                            } else {
                                realUnlockHelper.onAdSkip(plat);
                            }
                            isRewardReturn = false;
                        }

                        @Override
                        public void onRewarded(Reward reward) {
                            super.onRewarded(reward);
                            LogSender.getInstance().send(AdLogReq.create("reward_ad_callback")
                                    .setPlatform(plat)
                                    .setIsComplete(true)
                                    .setIsSuccess(true)
                                    .setIsRealTime(true)
                                    .setAdCode(model.getHwRewardAd().getData())
                                    .setNotice(plat + "广告Reward回调成功"));
                            isRewardReturn = true;
                        }
                    });
                }
                logRewardEvent("ev.show.hw.reward");

            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError();
            }
        }

    }

    @Override
    public void onRealTimeAdClose(String adType,boolean success, boolean touch) {
        if (listener != null) {
            listener.onAdClose(success, touch);
        }
        activity = null;
        listener = null;
        startExpireTimer();
    }

    @Override
    public void onRealTimeAdTimeOut() {
        if (listener != null) {
            listener.requestTimeout();
        }
        logRewardEvent("ev.reward.timeout");
        activity = null;
        listener = null;
        startExpireTimer();
    }

    @Override
    public void onRealTimeSkip(String adType) {
        activity = null;
        listener = null;
        startExpireTimer();
    }

    /**
     * The preload, read-unlock and real-unlock switches all come from readUnlockHelper's config.
     */
    public boolean isPreloadEnabled(){
        return readUnlockHelper!=null && readUnlockHelper.isPreloadSwitchOn();
    }

    /**
     * True while the timer subscription exists and has not been disposed.
     */
    public boolean isExpireTimerRunning(){
        return expireTimer != null && !expireTimer.isDisposed();
    }

    public boolean isReadUnlockEnabled(){
        return readUnlockHelper!= null && readUnlockHelper.isReadUnlockSwitchOn();
    }

    public boolean isRealUnlockEnabled(){
        return readUnlockHelper!= null && readUnlockHelper.isRealUnlockSwitchOn();
    }
}
