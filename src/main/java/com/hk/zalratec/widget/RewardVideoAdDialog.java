/*
 * Dialog that offers extra reading time for watching a rewarded video ad. initView reads the
 * reward range and the layout variant from PreferenceHelper. initData then creates a RewardTimer
 * with this dialog as its RealTimeAdCallback and fills in the button texts. Tapping the video
 * button asks the timer for an ad, and the timer then drives the callbacks: a request shows the
 * loading animation, a show hands the ad to its platform object, and a close grants minutes
 * through RewardTimeListener. Close, timeout, skip and the three reject controls all end in
 * dismiss, which releases the timer.
 */
package com.hk.zalratec.widget;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.hk.zalratec.R;
import com.hk.zalratec.ad.entity.RewardAdModel;
import com.hk.zalratec.module.read.SettingManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import ad.callback.RealTimeAdCallback;
import app.analytics2.AnalyticsHelper;
import app.callback.RewardTimeListener;
import app.common.PreferenceHelper;
import app.common.ToastUtils;
import event.DialogAction;
import ad.reward2.AdPlatform;
import ad.reward2.RewardAdManager;
import ad.reward2.RewardTimer;
import analytics.Analytics;

import java.util.Random;

//奖励倒计时广告
public class RewardVideoAdDialog extends BaseDialog implements RealTimeAdCallback {

    private RewardTimeListener rewardListener;

    /**
     * Minutes already granted. They appear in the title, the only-claim label and the reject
     * toasts, and they are added to the bonus in the final toast.
     */
    private int rewardMinutes;
    /**
     * Read from preferences in initView, each defaulting to 0. An adProject of 1 is the A variant,
     * which has no close or reject controls.
     */
    private int minRewardTime, maxRewardTime, adProject;
    private RewardTimer rewardTimer;
    /**
     * Kept as an Activity for the finishing check in dismiss and for showing the TOUTIAO ad.
     */
    private Activity activity;

    public RewardVideoAdDialog(Activity activity, int minutes, RewardTimeListener rewardListener) {
        super(activity);
        this.activity = activity;
        this.rewardMinutes = minutes;
        this.rewardListener = rewardListener;
    }

    private TextView titleText, fullMarkText, fullVideoText, onlyRewardText, rejectText;
    private RelativeLayout fullVideoButton;
    private Animation buttonAnimation;
    private ImageView closeImage;
    private LottieAnimationView lottieView;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_reward_ad;
    }

    @Override
    protected void initData() {
        updateNightMode();
        // adProject is already set here because BaseDialog.onCreate runs initView before initData.
        AnalyticsHelper.trackEventValues("reward_dialog_btn_show", "AB方案： " + adProject);
        //展示
        Analytics analytics = Analytics.INSTANCE;
        analytics.reportDialogEvent("more_free_reader_time", DialogAction.show);
        // The timer calls back into this dialog; onFullVideoClick and onRealTimeAdClose both use
        // it.
        rewardTimer = new RewardTimer(this);

        PreferenceHelper instance = PreferenceHelper.getInstance();

        instance.getString("ad_dialog_reward_btn");
        // The offered minutes are the timer's reward time plus the old-user AB value; for example,
        // 30 and 10 give a label offering 40 minutes.
        String rewardText = "领取" + (rewardTimer.getRewardTime() + RewardAdManager.getInstance().getOldUserRewardAbValue()) + "分钟阅读时长";

        String rejectLabel = instance.getString("ad_dialog_reject_reward_btn");

        onlyRewardText.setText("仅领取" + rewardMinutes + "分钟");
        rejectText.setText(rejectLabel);

        //A方案不展示关闭按钮与拒绝按钮
        if (adProject == 1) {
            onlyRewardText.setVisibility(View.VISIBLE);
            rejectText.setVisibility(View.GONE);
            closeImage.setVisibility(View.GONE);
        } else {
            onlyRewardText.setVisibility(View.GONE);
            rejectText.setVisibility(View.VISIBLE);
            closeImage.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(rewardText)) {
            String btnMark = instance.getString("ad_dialog_reward_btn_mark");
            fullVideoText.setText(rewardText);
            fullMarkText.setText(btnMark);
            // The animation object is kept so that dismiss can clear and cancel it.
            buttonAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_btn_scale);
            fullVideoButton.startAnimation(buttonAnimation);
        } else {
            fullVideoButton.setVisibility(View.GONE);
        }
    }

    public void updateNightMode() {
        // The night-mode flag from SettingManager picks the title color and close icon; initData
        // calls this first.
        if (SettingManager.getInstance().isNightMode()) {
            titleText.setTextColor(Color.parseColor("#6E7C91"));
            closeImage.setImageResource(R.drawable.icon_ad_close_night);
        } else {
            titleText.setTextColor(Color.parseColor("#333333"));
            closeImage.setImageResource(R.drawable.icon_ad_close);
        }
    }

    @Override
    protected void initEvent() {
        closeImage.setOnClickListener(this::onCloseClick);
        onlyRewardText.setOnClickListener(this::onOnlyRewardClick);
        rejectText.setOnClickListener(this::onRejectClick);
        fullVideoButton.setOnClickListener(this::onFullVideoClick);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        // The close, only-claim and reject handlers act the same way. Each toasts the minutes
        // already granted, reports a cancel event and then dismisses, and dismiss also reports a
        // close event.
        ToastUtils.showShortToast(activity.getString(R.string.reject_reward_video_total_time, rewardMinutes));
        //点击拒绝
        Analytics analytics = Analytics.INSTANCE;
        analytics.reportDialogEvent("more_free_reader_time", DialogAction.cancle);
        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onOnlyRewardClick(View v) {
        ToastUtils.showShortToast(activity.getString(R.string.reject_reward_video_total_time, rewardMinutes));
        //点击拒绝
        Analytics analytics = Analytics.INSTANCE;
        analytics.reportDialogEvent("more_free_reader_time", DialogAction.cancle);
        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onRejectClick(View v) {
        ToastUtils.showShortToast(activity.getString(R.string.reject_reward_video_total_time, rewardMinutes));
        //点击拒绝
        Analytics analytics = Analytics.INSTANCE;
        analytics.reportDialogEvent("more_free_reader_time", DialogAction.cancle);
        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onFullVideoClick(View v) {
        AnalyticsHelper.trackEventValues("reward_dialog_btn_click", "AB方案： " + adProject);
        //点击广告
        Analytics analytics = Analytics.INSTANCE;
        analytics.reportDialogEvent("more_free_reader_time", DialogAction.click);
        //点击广告
        rewardTimer.requestAd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void initView() {
        closeImage = findViewById(R.id.iv_close);
        titleText = findViewById(R.id.tv_title);
        onlyRewardText = findViewById(R.id.tv_only_reward);
        rejectText = findViewById(R.id.tv_reward_reject);
        fullVideoButton = findViewById(R.id.rl_full_video_btn);
        fullVideoText = findViewById(R.id.btn_full_video);
        fullMarkText = findViewById(R.id.btn_full_mark);
        lottieView = findViewById(R.id.lottie_animation);
        titleText.setText(activity.getString(R.string.reward_video_total_time, (rewardMinutes)));

        // All three values default to 0. With min and max both 0, an ad close grants the fixed 50
        // minutes.
        minRewardTime = PreferenceHelper.getInstance().getInt("ad_reward_time_min", 0);
        maxRewardTime = PreferenceHelper.getInstance().getInt("ad_reward_time_max", 0);
        adProject = PreferenceHelper.getInstance().getInt("ad_dialog_reward_project", 0);
    }

    public void showLottieAnimation() {
        if (lottieView != null) {
            lottieView.setVisibility(View.VISIBLE);
            lottieView.playAnimation();
        }
    }

    public void hideLottieAnimation() {
        if (lottieView != null) {
            lottieView.setVisibility(View.GONE);
            lottieView.pauseAnimation();
        }
    }

    /**
     * Back closes the dialog only outside the A variant, and only when the Lottie view exists and
     * is hidden, that is, between ad callbacks rather than during a request. In every other case
     * the press is ignored.
     */
    @Override
    public void onBackPressed() {
        //A方案没有关闭`拒绝按钮,屏蔽返回按钮
        if (adProject != 1 && lottieView != null && lottieView.getVisibility() != View.VISIBLE)
            super.onBackPressed();
    }

    @Override
    public void dismiss() {
        try {
            // When the Activity is null or finishing, nothing is released or reported and the
            // dialog stays.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (buttonAnimation != null) {
                fullVideoButton.clearAnimation();
                buttonAnimation.cancel();
            }
            if (rewardTimer != null) {
                rewardTimer.release();
            }
            // Reported on every dismissal, after any cancel or click event that the handler
            // already sent.
            Analytics analytics = Analytics.INSTANCE;
            analytics.reportDialogEvent("more_free_reader_time", DialogAction.close);
            super.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRealTimeAdTimeOut() {
        // Timeout and skip both hide the loading animation, toast only the minutes already
        // granted, and dismiss without a reward.
        hideLottieAnimation();
        //超时未操作
        ToastUtils.showShortToast(activity.getString(R.string.reject_reward_video_total_time, rewardMinutes));
        this.dismiss();
    }

    @Override
    public void onRealTimeRequestAd() {
        //开始加载广告
        showLottieAnimation();
    }

    @Override
    public void onRealTimeAdShow(RewardAdModel model) {
        //展示广告
        hideLottieAnimation();
        if (model != null) {
            // Each branch needs both a matching platform id and that platform's ad object. A null
            // model or any other combination shows nothing.
            if (model.getPlatform() == AdPlatform.GDT.getId() && model.getGdtRewardVideoAd() != null) {
                model.getGdtRewardVideoAd().showAD();
            } else if (model.getPlatform() == AdPlatform.TOUTIAO.getId() && model.getTtRewardVideoAd() != null) {
                model.getTtRewardVideoAd().showRewardVideoAd(activity);
            } else if (model.getPlatform() == AdPlatform.BD.getId() && model.getBdRewardVideoAd() != null) {
                model.getBdRewardVideoAd().show();
            }
        }
    }

    @Override
    public void onRealTimeAdClose(String adId, boolean isLoaded, boolean isVerify) {
        hideLottieAnimation();
        //广告关闭
        int addRewardTime = 50;
        // When max is above min, the reward is the timer's reward time (50 without a timer) plus
        // nextInt(max - min), which adds 0 to max - min - 1. For example, min 10, max 20 and a
        // reward time of 30 give 30 to 39. The check also keeps the nextInt bound positive, as
        // nextInt requires.
        if (maxRewardTime > minRewardTime) {
            int oldRewardTime = rewardTimer != null ? rewardTimer.getRewardTime() : 50;
            addRewardTime = oldRewardTime + new Random().nextInt(maxRewardTime - minRewardTime);
        }
        // Granted whatever isLoaded and isVerify say.
        rewardListener.onRewardTime(addRewardTime);

        // The toast shows granted plus new minutes; for example, 20 + 35 = 55.
        int totalReadTime = rewardMinutes + addRewardTime;
        ToastUtils.showShortToast(context.getString(R.string.reward_video_ad_time, totalReadTime));
        this.dismiss();

    }

    @Override
    public void onRealTimeSkip(String adId) {
        hideLottieAnimation();
        //广告跳过
        ToastUtils.showShortToast(activity.getString(R.string.reject_reward_video_total_time, rewardMinutes));
        this.dismiss();
    }
}
