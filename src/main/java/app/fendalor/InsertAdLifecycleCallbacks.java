/*
 * Tracks whether the app is in the foreground by counting started activities. It also watches
 * activities whose class is in `ActivityWhitelist`. For such an activity it sets the session ready
 * flag, keeps a reference so `closeInsertAd` can finish it, and adds a VIP button and a back-key
 * listener, depending on stored preferences. When the app returns from the background,
 * `showLaunchAd` opens `HotStartActivity` if the configured interval has passed. Every other
 * activity, except the start screens, asks `InsertAdManager` to load an ad when resumed.
 */
package app.fendalor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.hk.draberex.bean.AdStrategy;
import com.hk.zalratec.R;
import com.hk.zalratec.module.read.RechargeScene;
import com.hk.zalratec.module.recharge.v2.recharge_list.RechargeV2Activity;
import com.hk.zalratec.module.startup.HotStartActivity;
import com.hk.zalratec.module.startup.StartActivity;
import com.hk.zalratec.widget.RewardTipDialog;
import com.qq.e.ads.PortraitADActivity;
import com.qq.e.ads.RewardvideoPortraitADActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.common.AppSession;
import app.common.LogUtils;
import app.common.PreferenceHelper;

import ad.reward2.AdConfigManager;
import ad.reward2.RewardAdManager;

import app.ad2.InsertAdManager;
import app.bridge.AppEnvironment;
import app.analytics2.AnalyticsHelper;
import config.AdKeys;

public class InsertAdLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private String tag = "InsertAdActivityLifecycleCallback";

    /**
     * app 前后台切换
     */
    private int startedCount = 0;
    /**
     * Last listed activity that was started; it is cleared in `onActivityDestroyed` and
     * `closeInsertAd`.
     */
    private Activity insertActivity;
    /**
     * 当前可见的顶层 Activity（由 onActivityResumed 更新）
     */
    private Activity resumedActivity = null;
    /**
     * Set by `onBackground` and cleared after every resume, so only the first resume after a
     * background switch sees it.
     */
    private boolean fromBackground = false;

    /**
     * In this class it is only ever switched to false, by `closeInsertAd`.
     */
    public boolean adEnabled = true;

    /**
     * `elapsedRealtime` when the app went to the background; `onForeground` also resets it.
     */
    private long backgroundTime;
    private View vipEntryView;
    /**
     * Created lazily and bound to the activity it was first shown for; `onActivityDestroyed` drops
     * it.
     */
    private RewardTipDialog rewardDialog;

    /**
     * Matches on the exact runtime class, so a subclass of a listed class does not count.
     */
    private boolean isExcludedActivity(Activity activity) {
        return ActivityWhitelist.INSTANCE.getActivityClasses().contains(activity.getClass());
    }

    /**
     * vip广告入口
     */
    private void addVipEntryView(Activity activity) {
        FrameLayout decorView = (FrameLayout) activity.findViewById(android.R.id.content);
        // The button is added only when the stored flag equals 1.
        boolean vipEnter = PreferenceHelper.getInstance().getInt("key_show_vip_enter", 0) == 1;
        if (vipEnter) {
            // The view is looked up first so that a repeated start of the same activity does not
            // inflate a second button.
            vipEntryView = decorView.findViewById(R.id.rl_reward_recharge);
            if (vipEntryView == null) {
                // With attachToRoot true, `inflate` returns `decorView` itself, so the button is
                // then found inside the content container.
                vipEntryView = LayoutInflater.from(activity).inflate(R.layout.btn_reward_recharge, decorView, true);
                TextView btn = vipEntryView.findViewById(R.id.btn_reward_recharge);
                String title = PreferenceHelper.getInstance().getString("key_reward_recharge", "会员去广告");
                btn.setText(title);
                btn.bringToFront();
                btn.setOnClickListener(v -> onVipEntryClick(activity, v));
            }
        }
    }

    /**
     * 监听返回键
     */
    private void addKeyListener(Activity activity) {
        // The listener is added only when the stored flag equals 1.
        int rewardBack = PreferenceHelper.getInstance().getInt("reward_back_dialog", 0);
        if (rewardBack == 1) {
            Window window = activity.getWindow();
            if (window != null) {
                View decor = window.getDecorView();
                // `addOnUnhandledKeyEventListener` needs API 28. The tag on the decor view marks
                // that a listener is already attached, so repeated starts do not stack listeners.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && decor.getTag(R.id.btn_reward_recharge) == null) {
                    decor.setTag(R.id.btn_reward_recharge, Boolean.TRUE);
                    decor.addOnUnhandledKeyEventListener((v, event) -> onRewardBackKey(activity, v, event));
                }
            }
        }
    }

    @SensorsDataInstrumented
    private void onVipEntryClick(Activity activity, View v) {
        openRechargeFromAd(activity, true);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The stored counter allows the dialog while it is 0 to 5, so it shows at most six times
     * across launches. The key action is not checked, so every `KEYCODE_BACK` event delivered here
     * counts. Returning false leaves the key unconsumed, so back handling goes on.
     */
    private boolean onRewardBackKey(Activity activity, View v, KeyEvent event) {
        int backCount = PreferenceHelper.getInstance().getInt("key_reward_back", 0);
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && backCount <= 5) {
            LogUtils.logInfo(tag, "点击返回 " + event.getKeyCode());
            AnalyticsHelper.trackEventValues("event_reward_back", "激励视频返回");
            showRewardBackDialog(activity);
            backCount++;
            PreferenceHelper.getInstance().putInt("key_reward_back", backCount);
        }
        return false;
    }

    /**
     * 显示弹框
     */
    private void showRewardBackDialog(Activity context) {
        try {
            if (context == null || context.isFinishing()) {
                return;
            }
            // One dialog is reused while the listed activity lives; the check on `isShowing`
            // avoids showing it twice.
            if (rewardDialog == null) {
                rewardDialog = new RewardTipDialog(context);
            }
            if (!rewardDialog.isShowing()) {
                rewardDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Acts only while the listed activity is alive; only then are ads disabled and the reference
     * dropped.
     */
    public void closeInsertAd() {
        if (insertActivity != null && !insertActivity.isFinishing()) {
            adEnabled = false;
            insertActivity.finish();
            insertActivity = null;
        }
    }

    /**
     * 当前可见的 Activity 是否在名单中
     */
    public boolean isResumedActivityExcluded() {
        return resumedActivity != null && isExcludedActivity(resumedActivity);
    }

    /**
     * 应用切到后台
     */
    public void onBackground() {
        // `elapsedRealtime` keeps counting during deep sleep and ignores wall-clock changes, so
        // the measured gap stays valid.
        backgroundTime = SystemClock.elapsedRealtime();
        fromBackground = true;
        AppSession.getInstance().checkedFlag = false;
        LogUtils.logInfo(tag, "==================onBackground  应用切到后台====================");
    }

    /**
     * 应用切到前台
     */
    void onForeground(Activity activity) {
        LogUtils.logInfo(tag, "==================oForeground  应用切到前台====================" + activity);
        // Returning straight into a listed activity neither shows a launch ad nor resets
        // `backgroundTime`.
        if (isExcludedActivity(activity)) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // Example: background at 100000 ms and resume at 145000 ms give a `realDuration` of 45000.
        long realDuration = now - backgroundTime;
        backgroundTime = now;
        showLaunchAd(activity, realDuration);
    }

    private void showLaunchAd(Activity activity, long realDuration) {
        try {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // 查找 AD_LAUNCH 策略配置
            AdStrategy adStrategy = AdConfigManager.getInstance().findStrategyByCode("AD_LAUNCH");

            if (adStrategy != null) {
                // When the session calls for an interstitial and the strategy does not allow ads
                // for new users, no launch ad is shown.
                if (AppSession.getInstance().shouldShowInterstitial()
                        && !adStrategy.isNew_user_show_advertise()) {
                    LogUtils.logInfo(tag, "后台切前台开屏广告关闭");
                    AdConfigManager.getInstance().fetchSafeDomains();
                    // This return, and the two below, skip `startExpireTimer`; the other paths
                    // reach it.
                    return;
                }
                // 检查广告开关
                if (!adStrategy.isShow_advertise()) {
                    return;
                }
                // VIP用户是否显示开屏广告
                boolean isVip = AppSession.getInstance().isVip();
                boolean vipShowAdvertise = adStrategy.isVip_show_advertise();
                if (isVip && !vipShowAdvertise) {
                    return;
                }

                int duration;
                // 测试环境：固定10秒开屏间隔
                if (AppEnvironment.isTestMode()) {
                    duration = 10 * 1000;
                } else {
                    // 正常环境从缓存读取开屏时间间隔
                    duration = PreferenceHelper.getInstance().getInt(AdKeys.LAUNCH_DURATION_KEY, 0) * 1000;
                }
                LogUtils.logInfo(tag, "duration:" + duration
                        + " realDuration: " + realDuration);
                // 超过间隔时间 → 启动开屏广告页
                if (duration > 0 && realDuration >= duration) {
                    Intent intent = new Intent(activity, HotStartActivity.class);
                    activity.startActivity(intent);
                } else {
                    // 未超间隔
                    AdConfigManager.getInstance().fetchSafeDomains();
                }
            } else {
                // 无开屏配置
                AdConfigManager.getInstance().fetchSafeDomains();
            }
            // Runs after launching the ad page or fetching domains, but not after the early
            // returns above.
            RewardAdManager.getInstance().startExpireTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //==================Application.ActivityLifecycleCallbacks==================

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            LogUtils.logBugly(tag, "Activity 启动:" + activity.getClass().getSimpleName());
            LogUtils.logInfo(tag, "==================onActivityStarted====================" + activity);
            // For a listed activity, set the session ready flag, keep the reference, and add the
            // button and key listener.
            if (isExcludedActivity(activity)) {
                AppSession.getInstance().setReady(true);
                insertActivity = activity;
                addVipEntryView(activity);
                addKeyListener(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The increment sits outside the try, so the count stays in step with the decrement in
        // `onActivityStopped` even when setup throws.
        startedCount++;
        // A started activity puts the app in the foreground (the flag the ad timers check).
        AppSession.getInstance().checkedFlag = true;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Kept for `isResumedActivityExcluded`.
        resumedActivity = activity; // 始终更新顶层 Activity 引用
        LogUtils.logInfo(tag, "==================onActivityResumed====================" + activity);
        // Start screens and listed activities never trigger an ad load; every other resumed
        // activity does.
        if (!(activity instanceof HotStartActivity) && !(activity instanceof StartActivity) && !isExcludedActivity(activity)) {
            InsertAdManager.INSTANCE.loadAd(activity);
        }
        // 仅在从后台切回时触发 onForeground
        if (fromBackground && startedCount == 1) {
            onForeground(activity);
        }
        // Cleared on every resume, so later resumes do not trigger `onForeground` until
        // `onBackground` sets it again.
        fromBackground = false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LogUtils.logInfo(tag, "==================onActivityPaused====================" + activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // When this reaches 0, no activity is visible, so the app is treated as backgrounded.
        startedCount--;
        // The last started activity stopped: the app went to the background.
        if (startedCount == 0) {
            onBackground();
        }
        LogUtils.logInfo(tag, "==================onActivityStopped====================" + startedCount);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Reverses the setup done in `onActivityStarted`. It dismisses the dialog before dropping
        // it, so it is not left on the destroyed window.
        if (isExcludedActivity(activity)) {
            insertActivity = null;
            vipEntryView = null;
            if (rewardDialog != null && rewardDialog.isShowing()) {
                rewardDialog.dismiss();
            }
            rewardDialog = null;
            AppSession.getInstance().setReady(false);
        }

    }

    /**
     * Labels the event by the ad activity's class: "TT" for the first stub class, "GDT" for the
     * two ad activity classes, and empty otherwise. The recharge page always opens; `again` only
     * controls the tracking event, and the VIP button passes true.
     */
    public void openRechargeFromAd(Activity activity, boolean again) {
        String type = "";
        if (activity instanceof Stub_Standard_Portrait_Activity) {
            type = "TT";
        } else if (activity instanceof RewardvideoPortraitADActivity || activity instanceof PortraitADActivity) {
            type = "GDT";
        }
        //跳转充值页面
        RechargeV2Activity.Companion.startMethod(activity, RechargeScene.recharge_scene_reward_video_ad);
        if (again) {
            AnalyticsHelper.trackEventValues("event_reward_recharge_btn", type + "关闭激励视频广告");
        }
    }
}
