/*
 * Holds the startup splash: it shows a logo, asks AdSplashManager for a splash ad, and places the
 * returned ad according to its platform through SplashAdListener callbacks. Every way out goes
 * through a WeakHandler message that reaches handleMsg, which only finishes this activity. A
 * 6-second timeout message is armed before the request so the screen still closes if no ad
 * callback arrives; clicks and closes cancel it and post their own exit. onDestroy releases the ad
 * objects, drops pending messages and asks AdConfigManager for safe domains.
 */
package com.hk.zalratec.module.startup;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.hk.zalratec.R;
import com.hk.zalratec.ad.AdConfigManager;
import com.hk.zalratec.ad.AdPlatform;
import com.hk.zalratec.ad.AdSplashManager;
import com.hk.zalratec.adcallback.SplashAdListener;
import com.hk.zalratec.ad.entity.SplashAdModel;
import com.hk.zalratec.analytics.EventLogger;
import com.gyf.immersionbar.ImmersionBar;
import com.huawei.hms.ads.splash.SplashView;

import app.util.Logger;
import app.util.WeakHandler;

public class SplashActivity extends AppCompatActivity implements WeakHandler.MessageCallback, SplashAdListener {
    private String TAG = SplashActivity.class.getSimpleName();

    /**
     * Kept separate from MSG_GO_MAIN so the timeout alone can be cancelled while an ad is showing;
     * both codes end in enterIndex.
     */
    private static final int MSG_TIMEOUT_GO_MAIN = 2;
    private static final int MSG_GO_MAIN = 3;

    private static final long REQUEST_TIME_OUT = 6000;
    /**
     * The activity is its own MessageCallback, so messages sent here are delivered to handleMsg.
     */
    private final WeakHandler mHandler = new WeakHandler(this);
    private AdSplashManager adSplashManager;
    private RelativeLayout adContainer;
    private SplashView hwSplashView;
    private View ivLogo;

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case MSG_TIMEOUT_GO_MAIN:
            case MSG_GO_MAIN:
                enterIndex();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        setContentView(2131492928);
        adContainer = findViewById(com.beizi.fusion.R.id.ad_container);
        ivLogo = findViewById(R.id.iv_logo);
        hwSplashView = findViewById(R.id.hw_splash_view);
        // The Huawei splash view is set up with the logo view and resources before the request,
        // since onSplashAdShow only makes it visible.
        hwSplashView.setLogo(ivLogo);
        hwSplashView.setSloganResId(2131558568);
        hwSplashView.setMediaNameResId(com.qq.e.R.string.app_name);
        hwSplashView.setLogoResId(2131558526);
        ivLogo.setVisibility(View.VISIBLE);
        // Armed before requestSplash so the 6000 ms limit covers the whole ad request.
        mHandler.sendEmptyMessageDelayed(MSG_TIMEOUT_GO_MAIN, REQUEST_TIME_OUT);
        adSplashManager = new AdSplashManager(this, 1, this);
        adSplashManager.requestSplash();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ad objects are released and pending messages removed so that no queued exit calls finish
        // after destruction; removeCallbacksAndMessages(null) clears everything, including the two
        // specific codes.
        if (adSplashManager != null) {
            adSplashManager.release();
            adSplashManager = null;
        }
        if (hwSplashView != null) {
            hwSplashView.destroyView();
        }
        mHandler.removeMessages(MSG_TIMEOUT_GO_MAIN);
        mHandler.removeMessages(MSG_GO_MAIN);
        mHandler.removeCallbacksAndMessages(null);
        AdConfigManager.getInstance().requestSafeDomains();
    }

    /**
     * Only finishes this screen; it does not start another activity itself.
     */
    public void enterIndex() {
        finish();
    }

    @Override
    public void onSplashRequestAd() {

    }

    @Override
    public SplashView obtainHwSplashView() {
        return hwSplashView;
    }

    @Override
    public void onSplashAdShow(SplashAdModel splashAdModel) {
        // The logo is hidden only for Huawei ads; all other platforms keep it visible.
        ivLogo.setVisibility(splashAdModel.getPlatform() == AdPlatform.HUA_WEI.getCode() ? View.GONE : View.VISIBLE);

        if (adContainer != null && splashAdModel != null) {

            // Each third-party branch needs its ad object to be non-null and clears the container
            // first so only one ad view is shown. For example, a GDT platform with a null
            // getGdtSplashAD matches no branch and reaches the final else.
            if (splashAdModel.getPlatform() == (AdPlatform.TOUTIAO.getCode()) && splashAdModel.getTtSplashAd() != null) {
                adContainer.removeAllViews();
                splashAdModel.getTtSplashAd().showSplashView(adContainer);

            } else if (splashAdModel.getPlatform() == AdPlatform.GDT.getCode() && splashAdModel.getGdtSplashAD() != null) {
                adContainer.removeAllViews();
                splashAdModel.getGdtSplashAD().fetchAndShowIn(adContainer);

            } else if (splashAdModel.getPlatform() == AdPlatform.BD.getCode() && splashAdModel.getBdSplashAd() != null) {
                adContainer.removeAllViews();
                splashAdModel.getBdSplashAd().loadAndShow(adContainer);

            } else if (splashAdModel.getPlatform() == AdPlatform.BEIZI.getCode() && splashAdModel.getBeiZiSplashAd() != null) {
                adContainer.removeAllViews();
                splashAdModel.getBeiZiSplashAd().show(adContainer);

            } else if (AdPlatform.HUA_WEI.getCode() == splashAdModel.getPlatform()) {
                hwSplashView.setVisibility(View.VISIBLE);

            } else {
                // Unknown platforms, or missing ad objects, leave the splash at once.
                mHandler.sendEmptyMessage(MSG_GO_MAIN);
            }

            // Logged for any non-null model, including the case that exits at once.
            EventLogger.logEvent("event_splash_ad_show", "显示开屏广告");
        }
    }


    @Override
    public void onAdClick() {
        // Cancels the timeout and leaves 1000 ms after the click.
        mHandler.removeMessages(MSG_TIMEOUT_GO_MAIN);
        mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, 1000);
    }

    @Override
    public void onSplashAdClose(String platform, boolean hadFull, boolean userClick) {
        Logger.info(TAG, "===========onAdClose=======removeMessages=======");
        mHandler.removeMessages(MSG_TIMEOUT_GO_MAIN);
        mHandler.sendEmptyMessage(MSG_GO_MAIN);
    }

    @Override
    public void onSplashAdTimeOut() {
        // Only cancels the 6-second timeout; leaving the screen then depends on a later close,
        // click or error callback.
        mHandler.removeMessages(MSG_TIMEOUT_GO_MAIN);
    }

    @Override
    public void onSplashError() {
        // Leaves at once without cancelling the timeout; any remaining message is dropped in
        // onDestroy.
        mHandler.sendEmptyMessage(MSG_GO_MAIN);
    }

    /**
     * Does not call super, so the back key cannot dismiss the splash.
     */
    @Override
    public void onBackPressed() {

    }

}
