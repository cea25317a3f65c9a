/*
 * Drives a caller-supplied Huawei SplashView and turns its events into callback calls. attach
 * creates the SplashAdModel, and loadAd sets a display listener and then loads the unit in
 * portrait orientation. The events map as follows: shown calls onReward, click calls onLoaded,
 * loaded calls onData with the model, failure calls onError2, and dismissed calls
 * onShown(platformId, true, true). attach must run before loadAd, or onAdLoaded hands the callback
 * a null model. detach destroys the view and clears the reference.
 */
package com.hk.zalratec.ad2;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.Log;

import com.hk.zalratec.ad.AdPlatform;
import com.hk.zalratec.ad.entity.SplashAdModel;
import com.hk.zalratec.adbase.AbstractSplashLoader;
import com.hk.zalratec.adcallback.AdCallback;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;

/**
 * 华为开屏广告管理
 */
public class SplashAdManager extends AbstractSplashLoader<SplashAdModel> {
    /**
     * 华为splashView
     */
    private SplashView splashView;

    /**
     * 华为开屏广告数据
     */
    private SplashAdModel splashAdModel;

    /**
     * The label is the platform id for every callback and for the failure message text.
     */
    private final String platformId = AdPlatform.HUA_WEI.getLabel();

    /**
     * 开屏广告管理
     *
     * @param splashView 华为开屏view
     */
    public SplashAdManager(SplashView splashView) {
        // The view is supplied by the caller, but detach destroys it, so the caller must not reuse
        // it afterwards.
        this.splashView = splashView;
    }

    /**
     * 设置广告数据回调接口
     *
     * @param callback 数据回调接口
     */
    @Override
    public void attach(AdCallback<SplashAdModel> callback) {
        super.attach(callback);
        // The model holds only the platform code, and this same instance goes out on every
        // onAdLoaded until attach runs again.
        splashAdModel = new SplashAdModel(AdPlatform.HUA_WEI.getCode());
    }

    /**
     * 加载广告
     *
     * @param activity
     * @param code     广告位ID
     */
    @Override
    public void loadAd(Activity activity, String code) {
        try {
            // Once released, loadAd neither sets listeners nor loads.
            if (released) return;
            // An empty code leaves the view untouched and sends no callback at all.
            if (!TextUtils.isEmpty(code)) {
                // 开屏广告展示监听器。
                splashView.setAdDisplayListener(new SplashAdDisplayListener() {
                    @Override
                    public void onAdShowed() {
                        if (callback != null) {
                            callback.onReward(platformId);
                        }
                        Log.e("AdSplashManager", "=============onAdShown==============");
                    }

                    @Override
                    public void onAdClick() {
                        if (callback != null) {
                            callback.onLoaded(platformId);
                        }
                        Log.e("AdSplashManager", "=============onAdClicked==============");
                    }
                });

                // 创建广告请求参数AdParam。
                AdParam adParam = new AdParam.Builder().build();
                // 加载开屏广告。
                splashView.load(code, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, adParam,
                        new SplashView.SplashAdLoadListener() {
                            @Override
                            public void onAdLoaded() {
                                // Only the failure path checks released; the loaded, shown,
                                // clicked and dismissed events still reach the callback after
                                // release.
                                if (callback != null) {
                                    callback.onData(platformId, splashAdModel);
                                }
                                Log.e("AdSplashManager", "=============onAdLoaded==============");
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // A failure that arrives after release is dropped before the error
                                // callback.
                                if (released) return;
                                if (callback != null) {
                                    callback.onError2(platformId, errorCode, platformId + "开屏广告加载失败");
                                }
                                Log.e("AdSplashManager", "=============onAdFailedToLoad==============");
                            }

                            @Override
                            public void onAdDismissed() {
                                // Dismissal is reported as onShown with both flags set to true.
                                if (callback != null) {
                                    callback.onShown(platformId, true, true);
                                }
                                Log.e("AdSplashManager", "=============onAdClosed==============");
                            }
                        });
            }
        } catch (Exception e) {
            // This also catches the NullPointerException raised when splashView was nulled by
            // detach and released does not stop the call first. That case is reported as -10002.
            e.printStackTrace();
            if (callback != null) {
                callback.onError2(platformId, -10002, "广告初始化失败");
            }
        }
    }

    @Override
    public void detach() {
        super.detach();
        // After destroyView the field is nulled, so a second detach skips the view.
        if (splashView != null) {
            splashView.destroyView();
            splashView = null;
        }
    }

}
