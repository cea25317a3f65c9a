/*
 * Shows a floating progress pendant while an ad or video plays and turns that progress into
 * rewards, analytics events and a repeating "golden egg" cycle. The host records the ad with
 * startTaskWithCount and supplies a Context through createFloatView/attachPendantView. It then
 * drives playback with startTask, stopTask, pauseTask, resumeTask, updateTask and cancelTask,
 * which update videoPlayerState and start or stop the ProgressController. The controller reports
 * back through the listener installed in startProgressTracking: progress updates the view and
 * milestone events, and awards pick a coin, egg or box-opening animation from the completed count
 * and cycle length. The egg cycle position is persisted in KeyValueStore and replayed by
 * restoreEggProgress. setFloatVisible fetches reward status from the server, and its callback
 * feeds the controller's read duration and done flag.
 */
package com.tt.ug.alvenix.game;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.annotation.RequiresApi;

import com.bytedance.ug.luckycat_pangle_sdk.R;
import com.bytedance.ug.sdk.luckycat.api.pendant.FloatViewClickListener;
import com.bytedance.ug.sdk.luckycat.api.pendant.IFloatPendantView;
import com.bytedance.ug.sdk.luckycat.api.pendant.PageProvider;
import com.bytedance.ug.sdk.luckycat.api.pendant.model.AwardEvent;
import com.bytedance.ug.sdk.luckycat.api.pendant.model.VideoPlayerState;
import com.bytedance.ug.sdk.luckycat.utils.Logger;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 金蛋进度条
 */
public class ReadProgressPendant implements FloatPendantController, FloatPendantService {

    /**
     * Stores the user id that owns the persisted egg cycle; restoreEggProgress(true) skips
     * restoring when a non-empty stored id differs from the current user.
     */
    private static final String KEY_SHOW_EGG_USER_ID_STR = "show_egg_user_id_str";
    private static final String KEY_SHOW_EGG_USER_ID = "show_egg_user_id";
    /**
     * Holds the next completed count: onAward writes hasCompletedTimes + 1, and onError or an
     * award without a cycle writes 0.
     */
    private static final String KEY_HAS_COMPLETED_TIMES = "key_has_completed_times";
    private static final String KEY_SHOW_EGG_CIRCLE_COUNT = "key_show_egg_circle_count";
    private static final long TIPS_DURATION_MS = 2300L;
    /**
     * Bounds retries in refreshCallback.onError; failures 1 and 2 trigger another request, the
     * third does not.
     */
    private static final int MAX_RETRY_COUNT = 3;
    /**
     * Fallback values for getCurrentCount and getTotalCount until a status response overwrites
     * them.
     */
    private static final int DEFAULT_VIDEO_NOTIFY_DURATION = 15;
    private static final int DEFAULT_ARTICLE_NOTIFY_DURATION = 10;
    /**
     * Minimum gap between non-forced status requests in setFloatVisible.
     */
    private static final long REFRESH_INTERVAL_MS = 500L;

    /**
     * Set only by attachPendantView; while null, every KeyValueStore read and write here is
     * skipped, and so is the regret text.
     */
    private Context context;
    // 今日完成后的提示是否展示过（避免重复弹 showTips）
    private boolean tipShown = false;
    /**
     * Volatile because status responses can reach it from the request's thread while playback
     * calls arrive on other threads.
     */
    private volatile ProgressController controller = new ProgressController();
    private final PendantView pendantView = new PendantView(this);
    private final VideoPlayerState videoPlayerState = new VideoPlayerState();
    // 请求失败次数，少于 3 次时重试
    private int failCount;
    /**
     * Time of the last status request, used to throttle setFloatVisible(false).
     */
    private long lastRefreshTime;
    /**
     * Kept in accumulateTime and compared against getTargetDuration by accumulatedReached.
     */
    private Long accumulatedDurationBoxed = 0L;
    private boolean tipShownFlag;
    private ProgressReporter progressReporter = new ProgressReporter();
    private boolean treasureAnimating = false;         // 短期：是否正在播宝箱动画
    private boolean waitingForStart;          // 是否在等待开始计时
    /**
     * Once true, cancelTask stops starting tracking and startTask no longer hides the loading box
     * for a waiting start; it is set by resumeTask and updateTask.
     */
    private boolean sessionStarted;
    /**
     * Latest value from onProgress, returned by getProgress and set back to 0 when an award
     * arrives.
     */
    private float progress;
    // 是否展示登录提示
    private boolean hasShownLoginHint = false;
    // 广告的group_id
    private String adGroupId;
    // 广告时长
    private long adDuration;
    /**
     * Types 0 and 1 are handled by stopping the task; any other value records a video stop in
     * videoPlayerState instead.
     */
    private int adType;
    private boolean rewardGranted;
    private boolean enabled = true;
    private int playState;

    /**
     * Compared with today's date by isCachedForToday; the initial "-1" can never equal a
     * yyyy-MM-dd string.
     */
    private String cachedDate = "-1";
    private Set<String> videoIdSet = new HashSet<>();

    private String profitPageUrl;
    private int articleNotifyDuration = DEFAULT_ARTICLE_NOTIFY_DURATION;
    private int videoNotifyDuration = DEFAULT_VIDEO_NOTIFY_DURATION;

    private boolean paused = false;

    private String lastText = "";

    private long userId;

    /**
     * When true, the next startProgressTracking does an extra restore and then clears it.
     */
    private boolean needsRecheck = false;

    private String enterFrom = "";

    /**
     * Applies a status response: read_task_duration arrives in seconds and is stored in
     * milliseconds (30 becomes 30000), and read_completed becomes the done-today flag.
     */
    private RewardStatusRequest.ResponseCallback refreshCallback = new RewardStatusRequest.ResponseCallback() {
        @Override
        public void onSuccess(JSONObject data) {
            if (data == null) {
                return;
            }
            Logger.d("lchj_test", "data : " + data.toString());
            int duration = data.optInt("read_task_duration", 0);
            boolean done = data.optBoolean("read_completed");
            if (controller != null) {
                controller.setReadDuration(duration * 1000);
                Logger.d("lchj_test", "is done : " + done);
                controller.setDoneToday(done);
            }
            profitPageUrl = data.optString("profit_page_url");
            // optInt yields 0 when a key is absent, so a response without these keys replaces the
            // defaults with 0.
            articleNotifyDuration = data.optInt("article_notify_duration");
            videoNotifyDuration = data.optInt("video_notify_duration");
            // A success clears the failure count, so a later run of errors gets the full retry
            // budget again.
            failCount = 0;
        }

        @Override
        public void onError(int code, String msg) {
            failCount++;
            // Retries by forcing another request. For example, failCount 1 and 2 retry and 3
            // stops, until a success resets it.
            if (failCount < MAX_RETRY_COUNT) {
                setFloatVisible(true);
            }
        }
    };

    /**
     * Marks the task done if the stored completion date equals today, starts a forced status
     * request and binds the click handler. It then gives the controller a callback that answers
     * readiness, video id, page and context from the pendant view.
     */
    ReadProgressPendant() {
        String today = DateFormatter.format(System.currentTimeMillis(), "yyyy-MM-dd");
        String lastDate = KeyValueStore.getInstance(AlvenixFacade.getInstance().getContext()).get("done_read_task_today_date", "");
        controller.setDoneToday(lastDate.equalsIgnoreCase(today));
        Logger.d("lchj_test", "is task done : " + lastDate.equalsIgnoreCase(today));
        setFloatVisible(true);
        bindViewClick();
        init();
        controller.setCallback(new ProgressController.ControllerCallback() {

            @Override
            public boolean isViewReady() {
                return pendantView.isAttached();
            }

            @Override
            public String getVideoId() {
                return pendantView.getVideoId();
            }

            @Override
            public String getPage() {
                return pendantView.getPage();
            }

            @Override
            public Context getContext() {
                return pendantView.getContext();
            }
        });
    }

    /**
     * True once the accumulated total is at least the target; with a target of 0, any non-negative
     * total qualifies.
     */
    private boolean accumulatedReached() {
        return accumulatedDurationBoxed >= getTargetDuration();
    }


    /**
     * Used by startTask for logged-in users without feature support. It switches the view to its
     * not-activated look and reports clicks with type "ad" when the playing video equals
     * adGroupId, else "video".
     */
    private void bindNotActivatedClick() {
        pendantView.showNotActivatedView();
        pendantView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                String page = pendantView.getPage();
                JSONObject param = new JSONObject();
                try {
                    param.put("status", isEnabled());
                    param.put("is_login", AlvenixFacade.getInstance().isLoggedIn() ? 1 : 0);
                    param.put("enter_from", page);
                    param.put("type", TextUtils.equals(videoPlayerState.getCurrentPlayingVideo(), adGroupId) ? "ad" : "video");
                    param.put("group_id", videoPlayerState.getCurrentPlayingVideo());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AlvenixFacade.getInstance().sendEvent("read_progress_bar_click", param);
                // Passes the click to the auto-track helper after the custom event has been sent.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Sets the flag at most once, and only for a logged-out user; a logged-in call returns without
     * touching it.
     */
    private void showLoginHintOnce() {
        if (AlvenixFacade.getInstance().isLoggedIn()) return;
        if (hasShownLoginHint) return;
        hasShownLoginHint = true;
    }

    /**
     * 展示金蛋大奖提示并播放宝箱加载动画
     */
    private void showTreasureReward() {
        // Stays true until the box animation ends; onError reads it to decide whether to show the
        // treasure again after the regret animation.
        treasureAnimating = true;
        pendantView.showTreasureTips("金蛋大奖", false);
        pendantView.playLoadingTreasureBoxAnimation(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                treasureAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Sends the show event with the stored adGroupId and a fixed type "ad"; cancelTask calls it
     * before starting tracking.
     */
    private void trackProgressBarShow() {
        // 发送'进度条出现'上报
        JSONObject object = new JSONObject();
        try {
            object.put("enter_from", pendantView.getPage());
            object.put("group_id", adGroupId);
            object.put("type", "ad");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AlvenixFacade.getInstance().sendEvent("read_progress_bar_show", object);
    }

    private boolean isFeatureEnabled() {
        return AlvenixFacade.getInstance().isSupported();
    }

    /**
     * True only when the facade's user id, parsed as a long, equals userId and cachedDate equals
     * today; an empty date returns false first.
     */
    private boolean isCachedForToday() {
        String today = getTodayDate();
        if (TextUtils.isEmpty(today)) return false;
        if (Long.parseLong(AlvenixFacade.getInstance().getUserId()) == userId) {
            return today.equals(cachedDate);
        } else {
            return false;
        }
    }

    /**
     * 今天的日期（yyyy-MM-dd）
     */
    private String getTodayDate() {
        // Formats with the default locale and time zone, so "today" follows the device settings.
        return new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
    }

    /**
     * Restores egg progress, doing an extra pass first when needsRecheck is set. It then replaces
     * the controller's progress listener and rebinds the click handler, so each start installs a
     * fresh listener bound to this instance.
     */
    private void startProgressTracking() {
        if(needsRecheck){
            restoreEggProgress(true);
            needsRecheck = false;
        }
        restoreEggProgress(true);
        controller.setProgressListener(new ProgressController.ProgressListener() {
            @Override
            public void onProgress(float progress) {
                ReadProgressPendant.this.progress = progress;
                pendantView.setProgress(progress);
                pendantView.hideBottomText();
                // isAd is passed as false, so milestone events from playback carry type "video".
                progressReporter.reportProgress(progress, videoPlayerState.getCurrentPlayingVideo(), false, pendantView.getPage());
            }

            @SuppressLint({"CI_DefaultLocale", "DefaultLocale"})
            @Override
            public void onAward(AwardEvent awardEvent, ProgressController.RewardCallback callback) {
                if (awardEvent == null) {
                    return;
                }
                // Clears milestone flags so the next progress cycle reports start and percentages
                // again.
                progressReporter.reset();

                boolean isTodayCompleted = awardEvent.isTodayCompleted();
                int scoreAmount = awardEvent.getScoreAmount();
                awardEvent.getCashAmount();
                awardEvent.isShowNewbie();
                int hasCompletedTimes = awardEvent.getHasCompletedTimes();
                int circleCount = awardEvent.getShowEggCircleCount();
                boolean canPopUpToast = awardEvent.isCanPopUpToast();
                String toastInfo = awardEvent.getToastInfo();

                Logger.d("FloatPendantServiceImpl","isTodayCompleted: " + isTodayCompleted);

                // 埋点
                String enterFromValue = pendantView.getPage();
                JSONObject extraJson = new JSONObject();

                try {
                    extraJson.put("enter_from", enterFromValue);
                    extraJson.put("gold_amount", scoreAmount);
                    if (videoPlayerState != null)
                        extraJson.put("group_id", videoPlayerState.getCurrentPlayingVideo());
                    boolean showEgg = false;
                    // showEgg marks the box-opening award. With circleCount 3, counts 0 to 3 use
                    // the first branch and 3 qualifies. Above 3, count % 4 == 3 qualifies, such as
                    // 7 and 11.
                    if (circleCount != 0) {
                        if (hasCompletedTimes <= circleCount) {
                            if (hasCompletedTimes == circleCount) {
                                showEgg = true;
                            }
                        } else {
                            if (hasCompletedTimes % (circleCount + 1) == circleCount) {
                                showEgg = true;
                            }
                        }
                    }
                    if (showEgg) {
                        extraJson.put("redpacket_type", 1);
                    } else {
                        extraJson.put("redpacket_type", 0);
                    }
                    extraJson.put("type", "video");
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

                // Clears the cached progress before the animations, so getProgress reads 0 while
                // they play.
                progress = 0f;
                AlvenixFacade.getInstance().sendEvent("read_progress_bar_done", extraJson);

                if (canPopUpToast && !TextUtils.isEmpty(toastInfo)) {
                    pendantView.showTips(toastInfo, 2000L);
                }
                if (circleCount != 0) {
                    if (context != null) {
                        // Stores the count plus one, so a later restoreEggProgress shows the next
                        // step; an award at count 2 stores 3, which restores as the treasure.
                        KeyValueStore.getInstance(context).put(KEY_HAS_COMPLETED_TIMES, hasCompletedTimes + 1);
                        KeyValueStore.getInstance(context).put(KEY_SHOW_EGG_CIRCLE_COUNT, circleCount);
                        KeyValueStore.getInstance(context).put(KEY_SHOW_EGG_USER_ID_STR, AlvenixFacade.getInstance().getUserId());
                    }
                    // With circleCount 3: count 0 shows "1/3" and count 1 shows "2/3". Count 2
                    // plays coins and then the egg, and count 3 opens the box with "0/3".
                    if (hasCompletedTimes <= circleCount) {
                        if (hasCompletedTimes == circleCount - 1) {
                            playRewardAnimation(scoreAmount, true, false, "", isTodayCompleted, callback);
                        } else if (hasCompletedTimes == circleCount) {
                            playTreasureReward(scoreAmount, "0/" + circleCount, callback);
                        } else {
                            playRewardAnimation(scoreAmount, false, true, (hasCompletedTimes + 1) + "/" + circleCount, isTodayCompleted, callback);
                        }
                    } else {
                        // Counts past the first cycle wrap modulo circleCount + 1. With
                        // circleCount 3, count 4 gives 0 ("1/3"), 6 gives 2 (egg) and 7 gives 3
                        // (box).
                        int temp = hasCompletedTimes % (circleCount + 1);
                        if (temp == circleCount - 1) {
                            playRewardAnimation(scoreAmount, true, false, "", isTodayCompleted, callback);
                        } else if (temp == circleCount) {
                            playTreasureReward(scoreAmount, "0/" + circleCount, callback);
                        } else {
                            playRewardAnimation(scoreAmount, false, true, (temp + 1) + "/" + circleCount, isTodayCompleted, callback);
                        }
                    }
                } else {
                    if (context != null) {
                        // Without a cycle the stored state is cleared, and restoreEggProgress then
                        // skips because circleCount is 0.
                        KeyValueStore.getInstance(context).put(KEY_HAS_COMPLETED_TIMES, 0);
                        KeyValueStore.getInstance(context).put(KEY_SHOW_EGG_CIRCLE_COUNT, 0);
                        KeyValueStore.getInstance(context).put(KEY_SHOW_EGG_USER_ID_STR, "");
                    }
                    playRewardAnimation(scoreAmount, false, false, "", isTodayCompleted, callback);
                }
            }

            // Any award error resets the stored count to 0. Error code 10009 shows the server
            // message as a toast. Other codes play the regret animation, then either show the
            // treasure again or clear the progress bar.
            @Override
            public void onError(int retCode, String msg) {
                if (context != null) {
                    KeyValueStore.getInstance(context).put(KEY_HAS_COMPLETED_TIMES, 0);
                }
                // Captured before the animation starts, because showTreasureReward and the box
                // animation change the live flag.
                final boolean wasAnimating = treasureAnimating;
                if (retCode == 10009) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                } else {
                    String textToShow = "";
                    if (null != context) {
                        textToShow = context.getString(R.string.polaris_regret);
                    }
                    pendantView.playOpenAnimation(textToShow, 10f, new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (wasAnimating) {
                                showTreasureReward();
                            } else {
                                pendantView.setProgress(0f);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }
            }

            @Override
            public void onReward(int scoreAmount, ProgressController.RewardCallback callback) {
                rewardGranted = true;
                playRewardAnimation(scoreAmount, false, false, "", false, callback);
                if (!tipShown && !isAllDone()) {
                    tipShown = true;
                    pendantView.showTips(getTipText(), 2000L);
                }
            }
        });
        // Rebinds the standard click handler after the listener swap.
        bindViewClick();
    }

    private void init() {

    }

    /**
     * Returns 0, so accumulatedReached holds for any non-negative total and isFloatAllowed returns
     * false.
     */
    private long getTargetDuration() {
        return 0;
    }

    private boolean isAllDone() {
        return false;
    }

    private String getTipText() {
        return "";
    }

    /**
     * Reports clicks with current page, login flag, enabled flag and content type; unlike
     * bindNotActivatedClick, it does not call the auto-track helper.
     */
    private void bindViewClick() {
        if (null != pendantView) {
            pendantView.setOnClickListener(new PendantClickListener() {
                @Override
                public void onPendantClick(View v) {
                    String page = pendantView.getPage();
                    JSONObject param = new JSONObject();
                    try {
                        // 按钮点击事件
                        param.put("status", isEnabled());
                        param.put("is_login", AlvenixFacade.getInstance().isLoggedIn() ? 1 : 0);
                        param.put("enter_from", page);
                        param.put("type", TextUtils.equals(videoPlayerState.getCurrentPlayingVideo(), adGroupId) ? "ad" : "video");
                        param.put("group_id", videoPlayerState.getCurrentPlayingVideo());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AlvenixFacade.getInstance().sendEvent("read_progress_bar_click", param);
                }
            });
        }
    }


    @Override
    public int getTotalCount() {
        // Returns the article notify duration from the last status response, or 10 before one
        // arrives.
        return articleNotifyDuration;
    }

    @Override
    public boolean isFinished() {
        // Reports the controller's done flag; false only when no controller is present.
        if (null != controller) {
            return controller.isDone();

        } else {
            return false;
        }

    }

    @Override
    public void setPageName(String pageName) {
        // Forwards to stopTask, which stops the controller for that page.
        stopTask(pageName);
    }

    @Override
    public boolean isReady() {
        return AlvenixFacade.getInstance().isLoggedIn();
    }

    @Override
    public boolean isLoggedIn() {
        return AlvenixFacade.getInstance().isLoggedIn();
    }

    @Override
    public void hideFloatView() {
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void refresh() {
        // Restores without the user-id check in restoreEggProgress.
        restoreEggProgress(false);
    }

    @Override
    public synchronized void resumeTask(String now) {
        if (!sessionStarted) {
            sessionStarted = true;
            progressReporter.reset();
        }
        if (!isFeatureEnabled()) {
            pendantView.setVisibility(View.GONE);
            return;
        }

        if (adType == 0 || adType == 1) {
            setPageName(now);
        } else {
            if (AlvenixFacade.getInstance().isLoggedIn() && AlvenixFacade.getInstance().isSupported()) {
                videoPlayerState.setStopPlayVideoWhenActive(now);
            }

            videoPlayerState.onStopVideo(now);

        }
    }

    @Override
    public synchronized void updateTask(String nowTitle) {
        if (!isFeatureEnabled()) {
            pendantView.setVisibility(View.GONE);
            return;
        }
        pendantView.hideLoadingTreasureBoxAnimation();
        pendantView.hideTips();
        sessionStarted = true;
        progressReporter.reset();
        if (adType == 0 || adType == 1) {
            stopTask(nowTitle);
        } else {
            videoPlayerState.onStopVideo(nowTitle);
        }
    }

    @Override
    public boolean hasTask(String page) {
        // True only for a non-empty page equal to the recorded ad group id.
        if (TextUtils.isEmpty(page)) {
            return false;
        }
        return TextUtils.equals(page, adGroupId);
    }

    @Override
    public boolean isFloatAllowed() {
        // True only for a target strictly between 0 and 100; a target of 0 returns false.
        long dur = getTargetDuration();
        return dur < 100L && dur > 0L;
    }

    @Override
    public void reset() {
        if (null == pendantView) {
            return;
        }
        if (!isFeatureEnabled()) {
            pendantView.setVisibility(View.GONE);
            return;
        }
        pendantView.resetView();
    }

    @Override
    public int getCurrentCount() {
        // Returns the video notify duration from the last status response, or 15 before one
        // arrives.
        return videoNotifyDuration;
    }

    @Override
    public IFloatPendantView createFloatView(Context context, PageProvider pageProvider) {
        return attachPendantView(context, pageProvider);
    }

    @Override
    public String getPageName() {
        return videoPlayerState.getCurrentPlayingVideo();
    }

    @Override
    @MainThread
    public synchronized void cancelTask(String page) {
        if (!sessionStarted) {
            if (AlvenixFacade.getInstance().isLoggedIn() && AlvenixFacade.getInstance().isSupported()) {
                if (TextUtils.equals(page, adGroupId)) {
                    if (!isFeatureEnabled()) {
                        pendantView.setVisibility(View.GONE);
                        return;
                    }
                    // 发送'进度条出现'上报
                    trackProgressBarShow();
                    videoPlayerState.setOnStartVideo(page);
                    startTask(page);
                    // Set after startTask, so only a later startTask, while the session has still
                    // not started, hides the loading box and clears this flag.
                    waitingForStart = true;
                }
            }
        }

    }

    @Override
    public synchronized void pauseTask(String currentTitle) {
        if (!isFeatureEnabled()) {
            pendantView.setVisibility(View.GONE);
            return;
        }
        if (adType == 0 || adType == 1) {
            stopTask(currentTitle);
        } else {
            videoPlayerState.onStopVideo(currentTitle);
        }
    }

    /**
     * A null context returns null and keeps any previous context; otherwise the context is stored
     * for KeyValueStore and toast use before the view is created.
     */
    public FloatPendantView attachPendantView(Context context, PageProvider pageProvider) {
        if (null == context) {
            return null;
        }
        this.context = context;
        return pendantView.createView(context, pageProvider);
    }

    @Override
    public void resetTask(String pageName) {
        if (null == videoPlayerState) {
            return;
        }
        String playingTitle = videoPlayerState.getCurrentPlayingVideo();
        if (TextUtils.isEmpty(playingTitle)) {
            return;
        }
        if (!playingTitle.equals(pageName)) {
            return;
        }
        stopTask(pageName);
        if (TextUtils.equals(pageName, adGroupId)) {
            pauseTask(pageName);
        }
    }

    /**
     * needCheck skips restore when a non-empty stored owner id differs from the current user; an
     * empty stored id passes. Restoring also needs login, a positive cycle length and a positive
     * stored count.
     */
    private void restoreEggProgress(boolean needCheck) {
        if(null != context){
            if(needCheck) {
                String userId = AlvenixFacade.getInstance().getUserId();
                String currentUserId = KeyValueStore.getInstance(context).get(KEY_SHOW_EGG_USER_ID_STR, "");
                if(!TextUtils.isEmpty(currentUserId) && !currentUserId.equals(userId)){
                    return;
                }
            }
            if (!AlvenixFacade.getInstance().isLoggedIn()) {
                return;
            }
            int circleCount = KeyValueStore.getInstance(context).get(KEY_SHOW_EGG_CIRCLE_COUNT, 0);
            if (circleCount > 0) {
                int hasCompletedTimes = KeyValueStore.getInstance(context).get(KEY_HAS_COMPLETED_TIMES, 0);
                if (hasCompletedTimes > 0) {
                    updateTreasureProgress(hasCompletedTimes, circleCount);
                }
            }
        }
    }

    @Override
    public void startTaskFor(String page, long pendantDelay) {
        if(null != pendantView) {
            pendantView.showTips(page, pendantDelay);
        }
    }

    /**
     * Maps a stored count to the view. With circleCount 3: 1 shows "1/3", 3 shows the treasure, 5
     * wraps to 5 % 4 = 1 ("1/3"), and 7 wraps to 3 (treasure).
     */
    private void updateTreasureProgress(int hasCompletedTimes, int circleCount) {
        if (circleCount == 0) {
            return;
        }
        if (hasCompletedTimes <= circleCount) {
            // A count of zero in the first cycle leaves the view unchanged.
            if (hasCompletedTimes == 0) {
                return;
            }
            if (hasCompletedTimes == circleCount) {
                showTreasureReward();
            } else {
                pendantView.showTreasureTips(hasCompletedTimes + "/" + circleCount, true);
                pendantView.hideLoadingTreasureBoxAnimation();
            }
        } else {
            int temp = hasCompletedTimes % (circleCount + 1);
            if (temp == circleCount) {
                showTreasureReward();
            } else {
                pendantView.showTreasureTips(temp + "/" + circleCount, true);
                pendantView.hideLoadingTreasureBoxAnimation();
            }
        }
    }

    @Override
    public float getProgress() {
        return progress;
    }

    @Override
    public synchronized void stopTask(String page) {
        if (page.equals("adPlay") && !com.tt.ug.alvenix.game.ConfigStore.INSTANCE.getAdEnablePendant()) {
            return;
        }
        videoPlayerState.onStopVideo(page);
        if (!isFeatureEnabled()) {
            pendantView.setVisibility(View.GONE);
            return;
        }
        // Stops the controller for logged-in supported users and, because isShowing returns true,
        // for logged-out users; logged-in unsupported users are left running.
        if (AlvenixFacade.getInstance().isLoggedIn() && AlvenixFacade.getInstance().isSupported()) {
            if (controller != null) {
                controller.stop();
            }
        } else if (isShowing() && !AlvenixFacade.getInstance().isLoggedIn()) {
            if (controller != null) {
                controller.stop();
            }
        }
    }

    @Override
    public void refreshEgg() {
        restoreEggProgress(false);
    }

    @Override
    public synchronized void startTask(String page) {
        if (page.equals("adPlay") && !com.tt.ug.alvenix.game.ConfigStore.INSTANCE.getAdEnablePendant()) {
            return;
        }
        showLoginHintOnce();
        videoPlayerState.setOnStartVideo(page);

        videoPlayerState.setStartPlayTime(System.currentTimeMillis());

        if (waitingForStart && !sessionStarted && AlvenixFacade.getInstance().isLoggedIn()) {
            pendantView.hideLoadingTreasureBoxAnimation();
            waitingForStart = false;
        }

        if (!isFeatureEnabled()) {
            pendantView.setVisibility(View.GONE);
            return;
        }
        pendantView.setVisibility(View.VISIBLE);
        bindViewClick();

        Logger.d("FloatPendantServiceImpl", "onStartPlayVideo: " + page);
        Logger.d("lchj_test", AlvenixFacade.getInstance().isLoggedIn() + "  " + AlvenixFacade.getInstance().isSupported() + "  " + controller.isDone());
        // The early returns leave the current listener and animations untouched while a replay or
        // open animation is in progress.
        if (AlvenixFacade.getInstance().isLoggedIn() && AlvenixFacade.getInstance().isSupported()) {
            if (!controller.isDone()) {
                if (videoPlayerState.setPlayVideoWhenActiveAndCheckIsPlayAgain(page)) {
                    return;
                }

                if (pendantView.isPlayingOpenAnimation()) {
                    return;
                }
                if (pendantView.isPlayingOpenEggAnimation()) {
                    return;
                }
                startProgressTracking();
            }
        }
        // isShowing returns true, so every logged-out start reaches startProgressTracking.
        if (isShowing() && !AlvenixFacade.getInstance().isLoggedIn()) {
            startProgressTracking();
        }
        if (AlvenixFacade.getInstance().isLoggedIn() && !AlvenixFacade.getInstance().isSupported()) {
            bindNotActivatedClick();
        }

    }

    @Override
    public boolean isShowing() {
        // Constant true; stopTask, startTask and accumulateTime rely on it.
        return true;
    }

    @Override
    public boolean isPaused() {
        if (null != controller) {
            return controller.isDone();
        }
        return true;
    }

    /**
     * 播放开宝箱动画，结束后展示进度提示
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    private void playTreasureReward(int rewardAmount, final String tipText, final com.tt.ug.alvenix.game.ProgressController.RewardCallback rewardCallback) {
        pendantView.playOpenTreasureBoxAnimation("+" + rewardAmount, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                treasureAnimating = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                pendantView.showTreasureTips(tipText, true);
                if (null != rewardCallback) {
                    rewardCallback.onFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                pendantView.showTreasureTips(tipText, true);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * 播放金币动画，结束后按参数展示金蛋、进度提示或完成状态
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    private void playRewardAnimation(int rewardAmount, final boolean isTreasure, final boolean isShowTip, final String tipText, final boolean allReadDoneToday, final com.tt.ug.alvenix.game.ProgressController.RewardCallback rewardCallback) {
        pendantView.playOpenAnimation("+" + rewardAmount, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isTreasure) {
                    showTreasureReward();
                }
                if (isShowTip) {
                    pendantView.showTreasureTips(tipText, true);
                }
                if (allReadDoneToday) {
                    pendantView.showCompleteView();
                } else {
                    if (!videoPlayerState.isPlayingVideo()) {
                        pendantView.setProgress(0f);
                    } else {
                        if (videoPlayerState.isPlayingVideoAgainWhenActive()) {
                            // 重新播放时不回调
                        } else {
                            if (null != rewardCallback) {
                                rewardCallback.onFinished();
                            }
                        }
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    @Override
    public void setFloatVisible(boolean visible) {
        // visible 为 true 时立即刷新状态，否则 500ms 内只刷新一次
        Logger.d("FloatPendantServiceImpl", "checkFloatPendantStatus ");
        long currentTime = System.currentTimeMillis();

        if (visible) {
            lastRefreshTime = currentTime;
            Logger.d("FloatPendantServiceImpl", "checkFloatPendantStatus refresh");
            // The request runs on TaskExecutor, and its result arrives later through
            // refreshCallback.
            TaskExecutor.execute(new RewardStatusRequest(refreshCallback));
        } else {
            if (currentTime - lastRefreshTime < REFRESH_INTERVAL_MS) {
                return;
            }
            lastRefreshTime = currentTime;
            Logger.d("FloatPendantServiceImpl", "checkFloatPendantStatus refresh");
            TaskExecutor.execute(new RewardStatusRequest(refreshCallback));
        }
    }

    /**
     * 记录广告信息
     *
     * @param groupId           广告的 group_id
     * @param duration          广告时长
     * @param adType            类型
     */
    @Override
    public void startTaskWithCount(String groupId, long duration, int adType) {
        this.adGroupId = groupId;
        this.adDuration = duration;
        this.adType = adType;
    }

    /**
     * 设置点击事件控制器
     *
     * @param listener 点击事件监听器
     */
    @Override
    public void setClickListener(FloatViewClickListener listener) {
        Logger.d("lchj_test", "impl setFloatViewClick");
        // Passes the host's listener to the view, which keeps it alongside the click handler bound
        // here.
        if (null != pendantView) {
            pendantView.setFloatListener(listener);
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void showFloatView(Context context, String reserved) {
    }

    /**
     * Keeps the hundreds of the total and replaces the remainder with sec: 250 with sec 30 becomes
     * 230, and 180 with sec 5 becomes 105.
     */
    private void accumulateTime(int sec) {
        if (!isShowing()) {
            return;
        }

        accumulatedDurationBoxed = accumulatedDurationBoxed
                - accumulatedDurationBoxed % 100L + sec;
    }

    @Override
    public int getTaskCount() {
        return 0;
    }

    @Override
    public boolean isFloatHidden() {
        return false;
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Sends the start event once and each percentage band once per cycle until reset. Checks run
     * on the main looper, so flag reads and writes happen in posted order.
     */
    static class ProgressReporter {

        private Handler handler;

        boolean sentStart;
        boolean sent20;
        boolean sent50;
        boolean sent80;

        // 目前为广告
        boolean isAd;

        private ProgressReporter() {
            handler = new Handler(Looper.getMainLooper());
        }

        void reset() {
            sentStart = false;
            sent20 = sent50 = sent80 = false;
            isAd = false;
        }

        void reportProgress(final float progress, final String groupId, boolean isAd, final String enterFrom) {
            // Stored immediately rather than in the posted task, so the event methods read
            // whatever value is current when the task runs.
            this.isAd = isAd;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (progress >= 0f && !sentStart) {
                        reportStart(groupId, enterFrom);
                        sentStart = true;
                    }
                    // Bands: [0.2, 0.5) reports 20, [0.5, 0.8) reports 50, and 0.8 or more reports
                    // 80. A jump from 0.1 to 0.6 reports only the 50 band.
                    if (progress < 0.5 && progress >= 0.2) {
                        if (!sent20) {
                            reportPercent(progress, groupId);
                            sent20 = true;
                        }
                    }
                    if (progress >= 0.5 && progress < 0.8) {
                        if (!sent50) {
                            reportPercent(progress, groupId);
                            sent50 = true;
                        }
                    }
                    if (progress >= 0.8) {
                        if (!sent80) {
                            reportPercent(progress, groupId);
                            sent80 = true;
                        }
                    }
                }
            });
        }

        void reportStart(String groupId, String enterFrom) {
            try {
                JSONObject extraJson = new JSONObject();
                extraJson.put("group_id", groupId);
                extraJson.put("enter_from", enterFrom);
                extraJson.put("type", isAd ? "ad" : "video");
                AlvenixFacade.getInstance().sendEvent("read_progress_bar_start", extraJson);
            } catch (Throwable e) {
                Logger.d("PL", e.getMessage(), e);
            }
        }

        void reportPercent(float progress, String groupId) {
            try {
                JSONObject extraJson = new JSONObject();
                extraJson.put("group_id", groupId);
                extraJson.put("cycle", 20);
                // Truncates to a whole percent, so 0.557 becomes 55.
                extraJson.put("prc", (int) (progress * 100));
                extraJson.put("type", isAd ? "ad" : "video");
                AlvenixFacade.getInstance().sendEvent("read_progress_bar_prc", extraJson);
            } catch (Throwable e) {
                Logger.d("PL", e.getMessage(), e);
            }
        }
    }

}
