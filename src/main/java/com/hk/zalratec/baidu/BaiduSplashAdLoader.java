/*
 * Creates a Baidu splash ad for an ad code and forwards its SplashInteractionListener events to
 * the attached AdCallback. attach creates the SplashAdModel. loadAd stores a new SplashAd in that
 * model and delivers it through onData straight away, without waiting for onADLoaded. Later
 * listener events each map to a single callback. detach destroys the SplashAd and drops its
 * reference.
 */
package com.hk.zalratec.baidu;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.hk.zalratec.ad.entity.SplashAdModel;
import com.hk.zalratec.ad.AdPlatform;
import com.hk.zalratec.adbase.AbstractSplashLoader;
import com.hk.zalratec.adcallback.AdCallback;

/**
 * Description:百度开屏广告
 */
public class BaiduSplashAdLoader extends AbstractSplashLoader<SplashAdModel> implements SplashInteractionListener {
    private SplashAdModel splashModel;
    private final String platformName = AdPlatform.BD.getLabel();
    private SplashAd splashAd;

    @Override
    public void detach() {
        super.detach();
        // The SDK ad is destroyed before its reference is cleared. The null check covers a detach
        // that happens before any load.
        if (splashAd != null) {
            splashAd.destroy();
        }
        splashAd = null;
    }

    @Override
    public void attach(AdCallback<SplashAdModel> callback) {
        super.attach(callback);
        // Each attach creates a fresh model holder.
        splashModel = new SplashAdModel();
    }

    @Override
    public void loadAd(Activity activity, String adCode) {
        try {
            if (released) {
                return;
            }
            if (TextUtils.isEmpty(adCode)) {
                return;
            }
            splashAd = new SplashAd(activity, adCode, this);
            // This covers a loadAd that runs when no model exists yet.
            if (splashModel == null) {
                splashModel = new SplashAdModel();
            }
            Log.e("AdSplashManager", "=============开始加载百青藤开屏广告==============" + adCode);
            splashModel.setBdSplashAd(splashAd);
            splashModel.setPlatform(AdPlatform.BD.getCode());
            // onRequest and onData are sent back to back within the same call.
            if (callback != null) {
                callback.onRequest(platformName);
                callback.onData(platformName, splashModel);
            }
        } catch (Exception e) {
            // Any exception during construction is reported as -10002.
            if (callback != null)
                callback.onError2(platformName, -10002, "广告初始化失败");
        }
    }

    @Override
    public void onAdDismissed() {
        if (callback != null) {
            // A dismissal reports onShown with both flags set to true.
            callback.onShown(platformName, true, true);
        }
        Log.e("AdSplashManager", "=============onADDismissed==============");
    }

    @Override
    public void onAdFailed(String reason) {
        // Failures after release are dropped. Any other failure goes out with code 404.
        if (released) {
            return;
        }
        Log.e("AdSplashManager", "=============onAdFailed==============");
        if (callback != null) {
            callback.onError2(platformName, 404, reason);
        }
    }

    @Override
    public void onLpClosed() {
    }

    @Override
    public void onADLoaded() {
        Log.e("AdSplashManager", "=============onADLoaded==============");
    }

    @Override
    public void onAdCacheFailed() {
        Log.e("AdSplashManager", "=============onAdCacheFailed==============");
    }

    @Override
    public void onAdCacheSuccess() {
        if (callback != null) {
            callback.onClosed(platformName);
        }
        Log.e("AdSplashManager", "=============onAdCacheSuccess==============");
    }

    @Override
    public void onAdClick() {
        if (callback != null) {
            callback.onLoaded(platformName);
        }
        Log.e("AdSplashManager", "=============onADClicked==============");
    }

    @Override
    public void onAdPresent() {
        if (callback != null) {
            callback.onReward(platformName);
        }
        Log.e("AdSplashManager", "=============onAdPresent==============");
    }
}
