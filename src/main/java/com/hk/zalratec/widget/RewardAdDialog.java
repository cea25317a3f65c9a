/*
 * Offers the reader either the base minutes passed in, or a longer reward for watching a rewarded
 * video ad. initView reads the AB scheme and reward bounds from preferences, initData builds the
 * button texts using a RewardTask created with this dialog, and a tap on the ad button starts that
 * task. The ad callbacks hide the loading animation and show the video for the matching platform.
 * On close they either pass extra reading time to the IndexListener or fall back to the
 * base-minutes toast, and each of these final paths ends in dismiss().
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
import com.hk.zalratec.ad.AdPlatform;
import com.hk.zalratec.ad.AdRewardManager;
import com.hk.zalratec.ads.RewardTask;
import com.hk.zalratec.ad.entity.RewardAdModel;
import com.hk.zalratec.adcallback.RealTimeAdListener;
import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.callback.IndexListener;
import com.hk.zalratec.module.read.SettingManager;

import app.common.PreferenceHelper;
import app.util.ToastUtils;

import java.util.Random;

public class RewardAdDialog extends BaseDialog implements RealTimeAdListener {

    private ImageView closeButton;
    private TextView titleView;
    private TextView claimButton;
    private TextView rejectButton;
    private RelativeLayout adContainer;
    private TextView timeView;
    private TextView markView;
    private LottieAnimationView lottieView;
    /**
     * minutes is the base amount shown in the title, the claim label and every fallback toast.
     * abType, minRewardTime and maxRewardTime are read from preferences in initView, each
     * defaulting to 0.
     */
    private int minutes;
    private int abType;
    private int minRewardTime;
    private int maxRewardTime;
    private Activity activity;
    private IndexListener listener;
    private Animation animation;
    private RewardTask rewardTask;

    public RewardAdDialog(Activity activity, int minutes, IndexListener listener) {
        super(activity);
        this.activity = activity;
        this.minutes = minutes;
        this.listener = listener;
    }

    /**
     * Swaps the title color and close icon between night and day variants; the views must already
     * be looked up.
     */
    public void refreshTheme() {
        if (SettingManager.getInstance().isNightMode()) {
            titleView.setTextColor(Color.parseColor("#6E7C91"));
            closeButton.setImageResource(2131231159);
        } else {
            titleView.setTextColor(Color.parseColor("#333333"));
            closeButton.setImageResource(2131231158);
        }
    }

    public void hideAnimation() {
        if (lottieView != null) {
            lottieView.setVisibility(View.GONE);
            lottieView.cancelAnimation();
        }
    }

    @Override
    public void dismiss() {
        try {
            // With no activity, or one that is finishing, the call returns without closing
            // anything. Otherwise the button pulse and reward task are stopped before the window
            // goes, and any exception is printed and swallowed.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (animation != null) {
                adContainer.clearAnimation();
                animation.cancel();
            }
            if(rewardTask!=null){
                rewardTask.stop();
            }
            super.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void showAnimation() {
        if (lottieView != null) {
            lottieView.setVisibility(View.VISIBLE);
            lottieView.playAnimation();
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131493025;
    }

    @Override
    protected void initData() {
        // Relies on initView having set abType and the views.
        refreshTheme();
        EventLogger.logEvent("reward_dialog_btn_show", "AB方案： " + abType);
        rewardTask = new RewardTask(this);
        PreferenceHelper.getInstance().getString("ad_dialog_reward_btn");
        // The label amount is the task's reward time plus the AB extra, e.g. 30 + 10 gives
        // "领取40分钟阅读时长". The amount actually granted is worked out separately in onRealTimeAdClose.
        int rewards = rewardTask.getRewardTime();
        int extra = AdRewardManager.getInstance().getOldUserRewardAbTest();
        rewards = rewards + extra;

        String rewardTime = "领取" + rewards + "分钟阅读时长";
        String reject = PreferenceHelper.getInstance().getString("ad_dialog_reject_reward_btn");
        claimButton.setText("仅领取" + minutes + "分钟");
        rejectButton.setText(reject);
        // Scheme 1 offers only the claim button; any other value shows the reject button and close
        // icon instead.
        if (abType == 1) {
            claimButton.setVisibility(View.VISIBLE);
            rejectButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
        } else {
            claimButton.setVisibility(View.GONE);
            rejectButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(rewardTime)) {
            String mark = PreferenceHelper.getInstance().getString("ad_dialog_reward_btn_mark");
            timeView.setText(rewardTime);
            markView.setText(mark);
            animation = AnimationUtils.loadAnimation(context, 2130771982);
            adContainer.startAnimation(animation);
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        closeButton.setOnClickListener(v -> {
            ToastUtils.show(activity.getString(2131755634, minutes));
            dismiss();
        });
        claimButton.setOnClickListener(v -> {
            ToastUtils.show(activity.getString(2131755634, minutes));
            dismiss();
        });
        rejectButton.setOnClickListener(v -> {

            ToastUtils.show(activity.getString(2131755634, minutes));
            dismiss();
        });
        // Starting the task is the only way into the ad flow here. Results come back through the
        // RealTime callbacks below, since the task was built with this dialog.
        adContainer.setOnClickListener(v -> {

            EventLogger.logEvent("reward_dialog_btn_click", "AB方案： " + abType);
            rewardTask.start();

        });
    }

    @Override
    protected void initView() {
        closeButton = findViewById(R.id.iv_dialog_close);
        titleView = findViewById(R.id.tv_title);
        claimButton = findViewById(R.id.tv_ad_dialog_receive);
        rejectButton = findViewById(R.id.tv_ad_dialog_reject);
        adContainer = findViewById(R.id.rl_ad_dialog_button);
        timeView = findViewById(R.id.tv_ad_button_time);
        markView = findViewById(R.id.tv_ad_button_mark);
        lottieView = findViewById(R.id.lottie_view);

        titleView.setText(activity.getString(2131755654, minutes));

        minRewardTime = PreferenceHelper.getInstance().getInt("ad_reward_time_min", 0);
        maxRewardTime = PreferenceHelper.getInstance().getInt("ad_reward_time_max", 0);
        abType = PreferenceHelper.getInstance().getInt("ad_dialog_reward_project", 0);
    }

    @Override
    public void onBackPressed() {
        //AB方案 1 阻止返回键
        if (abType != 1) {
            //加载动画显示时阻止返回键，否则正常返回
            if (lottieView != null) {
                // When lottieView is null the back key is ignored as well, just as it is for every
                // press under scheme 1.
                if (lottieView.getVisibility() != View.VISIBLE) {
                    super.onBackPressed();
                }
            }
        }
    }


    @Override
    public void onRealTimeAdClose(String adId, boolean isRewarded, boolean canReward) {
        hideAnimation();
        // Without a reward the reader keeps only the base minutes, the same outcome as a skip or a
        // timeout.
        if (!isRewarded) {
            ToastUtils.show(activity.getString(2131755634, minutes));
            dismiss();
            return;
        }
        // Granted time stays 50 when maxRewardTime ≤ minRewardTime, including both at 0. Otherwise
        // it is the task's reward time plus a random value from 0 to max − min − 1; e.g. min 10,
        // max 30 and task 20 give 20 to 39. The max > min check also keeps nextInt's bound
        // positive.
        int readTime = 50;
        if (maxRewardTime > minRewardTime) {
            if (rewardTask != null) {
                readTime = rewardTask.getRewardTime();
            }
            readTime += new Random().nextInt(maxRewardTime - minRewardTime);
        }
        // listener is not null-checked, so it must be supplied. The toast total adds the base
        // minutes, e.g. 30 + 50 = 80.
        listener.onIndexChange(readTime);

        int viewTime = minutes + readTime;
        ToastUtils.show(context.getString(2131755653, viewTime));

        dismiss();
    }

    @Override
    public void onRealTimeAdShow(RewardAdModel rewardAdModel) {
        hideAnimation();
        if (rewardAdModel != null) {
            // Shows the video only for the platform code whose ad object is non-null; a null model
            // or no match leaves the dialog open with the animation hidden.
            if (rewardAdModel.getPlatform() == AdPlatform.GDT.getCode() && rewardAdModel.getGdtRewardVideoAd() != null) {
                rewardAdModel.getGdtRewardVideoAd().showAD();
            } else if (rewardAdModel.getPlatform() == AdPlatform.TOUTIAO.getCode() && rewardAdModel.getTtRewardVideoAd() != null) {
                rewardAdModel.getTtRewardVideoAd().showRewardVideoAd(activity);
            } else if (rewardAdModel.getPlatform() == AdPlatform.BD.getCode() && rewardAdModel.getBdRewardVideoAd() != null) {
                rewardAdModel.getBdRewardVideoAd().show();
            }
        }
    }

    @Override
    public void onRealTimeSkip(String adId) {
        hideAnimation();
        ToastUtils.show(activity.getString(2131755634, minutes));
        dismiss();
    }

    @Override
    public void onRealTimeAdTimeOut() {
        hideAnimation();
        ToastUtils.show(activity.getString(2131755634, minutes));
        dismiss();
    }


    /**
     * The loading animation made visible here also makes onBackPressed ignore the back key until a
     * later callback hides it.
     */
    @Override
    public void onRealTimeRequestAd() {
        showAnimation();
    }

}
