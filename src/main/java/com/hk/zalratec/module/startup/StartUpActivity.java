/*
 * Runs the splash screen: it blocks startup behind the privacy-policy dialog, may request storage
 * and phone permissions, logs startup events, asks the presenter for startup data and shows a
 * splash ad through SplashAdManager. Leaving the screen happens in enterIndex, which opens
 * FragActivity or GenderActivity with any id, name, type, url and flag from the launch intent and
 * then finishes. Most routes reach enterIndex as MSG_GO_MAIN or the 10-second MSG_TIMEOUT_GO_MAIN
 * through the InputWatcherHelper handler. The canJump, isFirstEnter and isGdtAd flags are shared
 * by the ad callbacks, onResume and onPause, so a user who returns from a clicked ad still moves
 * on.
 */
package com.hk.zalratec.module.startup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import lib.common.app.utils.InputWatcherHelper;
import lib.common.app.utils.LogUtils;
import app.common.PreferenceHelper;
import lib.common.app.utils.ExceptionUtils;
import lib.common.app.utils.ToastUtils;
import lib.common.app.utils.UserManager;

import com.core.permission.PermissionManager;
import com.core.permission.PermissionGroup;
import com.core.permission.RationaleHandler;
import com.core.permission.PermissionRationale;
import com.core.permission.request.PermissionRequest;
import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.zalratec.AppConfig;
import com.hk.zalratec.R;
import com.hk.zalratec.ad.entity.SplashAdModel;
import com.hk.zalratec.advert.AdPlatform;
import com.hk.zalratec.advert.SplashAdManager;
import com.hk.zalratec.advert.callback.SplashAdListener;
import com.hk.zalratec.log.EventLogger;
import analytics.Analytics;
import com.hk.zalratec.listener.PolicyListener;
import com.hk.zalratec.mvp.presenter.StartUpPresenter;
import com.hk.zalratec.mvp.view.StartUpView;
import com.hk.zalratec.ui.FragActivity;
import com.hk.zalratec.widget.PrivacyPolicyDialog;

/**
 * 闪屏界面
 */
public class StartUpActivity extends BaseMvpActivity<StartUpView, StartUpPresenter>
        implements StartUpView, InputWatcherHelper.OnInputChangedListener, SplashAdListener, PolicyListener, RationaleHandler {

    private String TAG = StartUpActivity.class.getSimpleName();
    /**
     * Handler message codes: both end in enterIndex, but only the timeout one is cancelled when an
     * ad callback or pause takes over.
     */
    private static final int MSG_TIMEOUT_GO_MAIN = 2;
    private static final int MSG_GO_MAIN = 3;
    /**
     * Delay in milliseconds (10 s) before the fallback navigation fires if nothing else has
     * navigated.
     */
    private static final long REQUEST_TIME_OUT = 10000;
    /**
     * Set by onResume and onSplashAdClose, cleared by onPause; it records whether a close or
     * resume may navigate right away.
     */
    private boolean canJump = false;

    /**
     * Deep-link values read in initViewAndData and forwarded as extras to the next screen when
     * non-empty.
     */
    private String id;
    private String name;
    private String type;
    private String url;
    private String flag;
    private PrivacyPolicyDialog policyDialog;
    /**
     * Counts quit clicks on the policy dialog; the fourth click exits the app.
     */
    private int policyRejectCount = 0;
    /**
     * Delivers messages back to handleMsg; every pending message is removed in onDestroy.
     */
    private final InputWatcherHelper mHandler = new InputWatcherHelper(this);
    private boolean isFirstEnter;
    /**
     * True after a GDT or BD ad is shown, false after a TOUTIAO ad; a KS ad leaves it unchanged.
     */
    private boolean isGdtAd;

    private SplashAdManager adSplashManager;
    private RelativeLayout adContainer;

    /**
     * Only the API 23+ branch with no stored PRIVACY_AGREED requests the STORAGE and PHONE groups.
     * The granted and denied callbacks do the same work, so refusing permissions does not stop
     * startup: both record agreement, init globalApp and call startApp.
     */
    private void enterPermission() {
        if (Build.VERSION.SDK_INT >= 23 && PreferenceHelper.getInstance().getBoolean(AppConfig.PRIVACY_AGREED, false) == false) {
            PermissionRequest request = PermissionManager.with(this)
                    .runtime()
                    .permission(PermissionGroup.STORAGE, PermissionGroup.PHONE);
            // showRationale continues the request at once, so no rationale UI is shown.
            request.rationale(this);
            request.onGranted(onGranted -> {
                //成功回调
                UserManager.getInstance().refresh();
                PreferenceHelper.getInstance().putBoolean(AppConfig.PRIVACY_AGREED, true);
                globalApp.init();
                startApp();
            });
            request.onDenied(onDenied -> {
                //失败回调
                UserManager.getInstance().refresh();
                PreferenceHelper.getInstance().putBoolean(AppConfig.PRIVACY_AGREED, true);
                globalApp.init();
                startApp();
            });
            request.start();
        } else {
            PreferenceHelper.getInstance().putBoolean(AppConfig.PRIVACY_AGREED, true);
            globalApp.init();
            startApp();
        }
    }

    /**
     * The timeout is armed before the presenter load, so if the presenter never calls onEnterIndex
     * the handler still navigates after 10 s.
     */
    private void startApp() {
        Analytics.onEvent("Startpage", "进入启动页");
        EventLogger.getInstance().begin();
        EventLogger.getInstance().setEventId("ev.startup");
        EventLogger.getInstance().setAction("action_show");
        EventLogger.getInstance().setLabel("ev.startup");
        EventLogger.getInstance().commit();
        mHandler.sendEmptyMessageDelayed(MSG_TIMEOUT_GO_MAIN, REQUEST_TIME_OUT);                    //超时后直接跳转
        mPresenter.loadStartUpData();
    }

    /**
     * Stays false if the setup in onCreate throws, which turns off the ad-return logic in
     * onResume.
     */
    private boolean splashEnabled = false;

    @Override
    public boolean isAdEnabled(boolean isSensitive_update) {
        return splashEnabled;
    }

    @Override
    public void onSplashRequestAd() {

    }

    @Override
    public void onShowSplash() {
        // The manager is null only when onCreate setup failed or after onDestroy; in that case no
        // ad is shown and the app moves on.
        if (null != adSplashManager) {
            adSplashManager.showSplash();
        } else {      //跳过闪屏广告，直接进入应用，页面
            mHandler.sendEmptyMessage(MSG_GO_MAIN);
        }
    }

    @Override
    public void onSplashError() {
        mHandler.sendEmptyMessage(MSG_GO_MAIN);
    }

    @Override
    public void onSplashAdTimeOut() {
        mHandler.removeMessages(MSG_TIMEOUT_GO_MAIN);
    }

    /**
     * Picks the ad by platform id, and only when that platform's ad object is non-null; an unknown
     * platform or a missing ad object sends MSG_GO_MAIN instead. The show event is logged on every
     * path past the null check, including that fallback.
     */
    @Override
    public void onSplashAdShow(SplashAdModel adModel) {
        if (adContainer == null || adModel == null) return;
        if (adModel.getPlatform() == AdPlatform.TOUTIAO.getPlatformId() && adModel.getTtSplashAd() != null) {
            adContainer.removeAllViews();
            adContainer.addView(adModel.getTtSplashAd().getSplashView());
            isGdtAd = false;
        } else if (adModel.getPlatform() == AdPlatform.GDT.getPlatformId() && adModel.getGdtSplashAD() != null) {
            adContainer.removeAllViews();
            adModel.getGdtSplashAD().fetchAndShowIn(adContainer);
            isGdtAd = true;
        } else if (adModel.getPlatform() == AdPlatform.BD.getPlatformId() && adModel.getBdSplashAd() != null) {
            adContainer.removeAllViews();
            adModel.getBdSplashAd().loadAndShow(adContainer);
            isGdtAd = true;
        } else if (adModel.getPlatform() == AdPlatform.KS.getPlatformId() && adModel.getKsSplashAd() != null) {
            adContainer.removeAllViews();
            // The fragment transaction is skipped once finishing; commitAllowingStateLoss avoids
            // an exception if the instance state was already saved.
            if (!isFinishing()) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.ad_container, adModel.getKsSplashAd())
                        .commitAllowingStateLoss();
            }
        } else {
            mHandler.sendEmptyMessage(MSG_GO_MAIN);
        }
        Analytics.onEvent("event_splash_ad_show", "显示开屏广告");
    }

    @Override
    public void onAdClick() {
        LogUtils.e("AdSplashManager", "======onAdClick======：");
    }

    /**
     * Navigates when canJump is set or the ad came from the TOUTIAO platform; otherwise it only
     * sets canJump so the next resume or close moves on. Trace: a click opens another page,
     * onPause clears canJump, the close then arrives and sets canJump, and onResume with isGdtAd
     * true sends MSG_GO_MAIN.
     */
    @Override
    public void onSplashAdClose(String type, boolean isClicked, boolean isTimeout) {
        LogUtils.e("AdSplashManager", "======onSplashAdClose======canJump：" + canJump);
        if (canJump || TextUtils.equals(type, AdPlatform.TOUTIAO.getPlatformName())) {
            mHandler.removeMessages(MSG_TIMEOUT_GO_MAIN);
            mHandler.sendEmptyMessage(MSG_GO_MAIN);
        } else {
            canJump = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("AdSplashManager", splashEnabled + "======onResume======canJump：" + canJump);
        // On the first resume canJump and isFirstEnter are both false, so nothing is sent; only
        // later resumes, such as a return from an ad page, can navigate.
        if (splashEnabled) {
            if (canJump  && isGdtAd) {
                mHandler.sendEmptyMessage(MSG_GO_MAIN);
            }
            if (isFirstEnter && !isGdtAd) {
                mHandler.sendEmptyMessage(MSG_GO_MAIN);
            }
            isFirstEnter = true;
            canJump = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.e("AdSplashManager", "======onPause======canJump：" + canJump);
        // Cancelling the timeout keeps a backgrounded splash from jumping ahead; clearing canJump
        // makes a close that arrives while paused wait for the next resume.
        mHandler.removeMessages(MSG_TIMEOUT_GO_MAIN);
        canJump = false;
    }

    @Override
    public void handleMsg(Message msg) {
        // Drops messages that arrive after enterIndex has already called finish.
        if (isFinishing()) return;
        switch (msg.what) {
            case MSG_TIMEOUT_GO_MAIN:
                LogUtils.e(TAG, "The startup count time out ");
                enterIndex();
                break;
            case MSG_GO_MAIN:
                enterIndex();
                break;
        }
    }

    @Override
    public void onEnterIndex() {
        // Called by the presenter when startup data is done, which bypasses the handler.
        mHandler.removeMessages(MSG_TIMEOUT_GO_MAIN);
        enterIndex();
    }

    /// 进入主页或者选择性别页面
    public void enterIndex() {
        mHandler.removeMessages(MSG_TIMEOUT_GO_MAIN);
        if (isFinishing()) return;
        // This stored preference decides the destination: FragActivity when it is true,
        // GenderActivity on first use.
        boolean isChecked = PreferenceHelper.getInstance().getBoolean("is_checked_gender", false);
        LogUtils.e(TAG,"========================" + isChecked);
        if (isChecked) {
            EventLogger.getInstance().begin();
            EventLogger.getInstance().setEventId("ev.startup.home");
            EventLogger.getInstance().setAction("action_show");
            EventLogger.getInstance().setLabel("ev.startup.home");
            EventLogger.getInstance().commit();
            Intent intent = new Intent(this, FragActivity.class);
            // Only non-empty values are copied, so the next screen sees no extra for a missing
            // parameter.
            if (!TextUtils.isEmpty(id)) intent.putExtra("id", id);
            if (!TextUtils.isEmpty(name)) intent.putExtra("name", name);
            if (!TextUtils.isEmpty(type)) intent.putExtra("type", type);
            if (!TextUtils.isEmpty(url)) intent.putExtra("url", url);
            if (!TextUtils.isEmpty(flag)) intent.putExtra("flag", flag);
            startActivity(intent);

            /** ============== 埋点 ============== */
            EventLogger.getInstance().begin();
            EventLogger.getInstance().setEventId("ev.startup.skip");
            EventLogger.getInstance().setAction("action_show");
            EventLogger.getInstance().setLabel("ev.startup.skip");
            EventLogger.getInstance().commit();
            com.hk.zalratec.log.EventLogger2.getInstance().report("ev.path.splash", "event_splash_config", "action_show",null);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, GenderActivity.class);
            if (!TextUtils.isEmpty(id)) intent.putExtra("id", id);
            if (!TextUtils.isEmpty(name)) intent.putExtra("name", name);
            if (!TextUtils.isEmpty(type)) intent.putExtra("type", type);
            if (!TextUtils.isEmpty(url)) intent.putExtra("url", url);
            if (!TextUtils.isEmpty(flag)) intent.putExtra("flag", flag);
            startActivity(intent);

            EventLogger.getInstance().begin();
            EventLogger.getInstance().setEventId("ev.startup.gender");
            EventLogger.getInstance().setAction("action_show");
            EventLogger.getInstance().setLabel("ev.startup.gender");
            EventLogger.getInstance().commit();
        }
        // Because of finish, later calls from the handler or callbacks return at the isFinishing
        // check.
        finish();
    }

    @Override
    protected void initViewAndData() {
        // Intents with this scheme close the splash at once, without the policy or ad steps.
        if ("xiaoshuo".equals(getIntent().getScheme())) {
            finish();
            return;
        }

        //判断是否是LAUNCH
        Intent intent = getIntent();
        // A launcher MAIN intent reaching a non-root instance finishes it, leaving the existing
        // task in front instead of starting a second splash.
        if (!isTaskRoot() && null != intent && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && null != intent.getAction() && intent.getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }

        // For a VIEW intent, values come from the URI query; an absent parameter gives null.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                id = uri.getQueryParameter("id");
                name = uri.getQueryParameter("name");
                type = uri.getQueryParameter("type");
                url = uri.getQueryParameter("url");
            }
        }
        // Extras override the query values when present; flag is read only from extras.
        if (intent.hasExtra("id")) {
            id = intent.getStringExtra("id");
        }
        if (intent.hasExtra("name")) {
            name = intent.getStringExtra("name");
        }
        if (intent.hasExtra("type")) {
            type = intent.getStringExtra("type");
        }
        if (intent.hasExtra("url")) {
            url = intent.getStringExtra("url");
        }
        if (intent.hasExtra("flag")) {
            flag = intent.getStringExtra("flag");
        }

        // A user who already agreed goes straight to startApp, so the permission request and
        // globalApp.init in enterPermission are not run from this branch.
        boolean isPrivacyPolicy = PreferenceHelper.getInstance().getBoolean("key_privacy_policy", false);
        if (!isPrivacyPolicy) {
            if (policyDialog == null) {
                policyDialog = new PrivacyPolicyDialog(this, this);
                // Clearing the reference on dismiss lets a later call build a fresh dialog.
                policyDialog.setOnDismissListener(dialog -> policyDialog = null);
            }
            policyDialog.show();
        } else {
            startApp();
        }
    }

    @Override
    public void onQuitClick() {
        // policyRejectCount starts at 0, so the first three clicks raise it to 3 and show a toast;
        // the fourth sees 3 > 2, dismisses, finishes and ends the process.
        if (policyRejectCount > 2) {
            policyDialog.dismiss();
            finish();
            System.exit(0);
        } else {
            policyRejectCount++;
            ToastUtils.show(R.string.confirm_accept);
        }
    }

    @Override
    public void onAgreeClick() {
        // The policy flag is saved before the permission step, so a later launch skips the dialog
        // even if that step is interrupted.
        PreferenceHelper.getInstance().putBoolean("key_privacy_policy", true);
        enterPermission();
    }

    @Override
    public StartUpPresenter initPresenter() {
        return new StartUpPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout, ad container and splash manager are set before super.onCreate runs. An
        // exception from this setup is reported to analytics, and super.onCreate still runs.
        try {
            setContentView(R.layout.activity_start_up);
            adContainer = findViewById(R.id.ad_container);
            adSplashManager = new SplashAdManager(this, this);
            // isSplashEnabled(false) fixes splashEnabled for the activity's lifetime.
            splashEnabled = adSplashManager.isSplashEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
            Analytics.onError("启动页初始化失败", ExceptionUtils.format(e));
        } finally {
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * 返回true，表示可以使用沉浸式，如果返回false，则不能使用沉浸式
     */
    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isSystemFontConfig() {
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adSplashManager != null) {
            adSplashManager.destroy();
            adSplashManager = null;
        }

        mHandler.removeMessages(MSG_TIMEOUT_GO_MAIN);
        mHandler.removeMessages(MSG_GO_MAIN);
        // Passing null removes all callbacks and messages, which already covers the two specific
        // removals above.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void showRationale(Context context, Object requestObject, PermissionRationale rationale) {
        // Proceeds with the permission request without showing an explanation.
        rationale.execute();
    }
}
