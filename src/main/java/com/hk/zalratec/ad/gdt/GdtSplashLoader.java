/*
 * Prepares a splash ad with SplashAD and hands the model to the AdCallback at once, without
 * waiting for an SDK load event. attach creates the SplashAdModel. loadAd constructs the SDK ad,
 * calls preLoad, stores the ad in the model and sends onRequest and onData back to back. Later
 * listener events are relayed: load completion as onClosed, click as onLoaded, exposure as
 * onReward and dismissal as onShown, while failures become onError2 unless released is set.
 */
package com.hk.zalratec.ad.gdt;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.hk.zalratec.ad.AdPlatform;
import com.hk.zalratec.ad.entity.SplashAdModel;
import com.hk.zalratec.adbase.AbstractSplashLoader;
import com.hk.zalratec.adcallback.AdCallback;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class GdtSplashLoader extends AbstractSplashLoader<SplashAdModel> implements SplashADListener {

    private final String platformKey = AdPlatform.GDT.getLabel();
    private SplashAdModel splashModel;
    private SplashAD gdtSplashAd;

    @Override
    public void detach() {
        super.detach();
        // Only the reference is dropped; unlike the BeiZi loader, no cancel is called.
        gdtSplashAd = null;
    }

    @Override
    public void attach(AdCallback<SplashAdModel> callback) {
        super.attach(callback);
        splashModel = new SplashAdModel();
    }


    @Override
    public void loadAd(Activity activity, String adsCode) {
        try {
            if (released) {
                return;
            }
            if (!TextUtils.isEmpty(adsCode)) {
                gdtSplashAd = new SplashAD(activity, adsCode, this);
                // Only preLoad runs here, and onData below fires before any SDK result, so a later
                // onNoAD can follow a delivered model.
                gdtSplashAd.preLoad();
                if (splashModel == null) {
                    splashModel = new SplashAdModel();
                }
                splashModel.setGdtSplashAD(gdtSplashAd);
                splashModel.setPlatform(AdPlatform.GDT.getCode());
                if (callback != null) {
                    callback.onRequest(platformKey);
                    callback.onData(platformKey, splashModel);
                }
                Log.e("AdSplashManager", "=============开始加载广点通开屏广告==============" + adsCode);
            }
        } catch (Exception e) {
            // The exception is not printed; only the -10002 error reaches the callback.
            if (callback != null) {
                callback.onError2(platformKey, -10002, "广告初始化失败");
            }
        }
    }

    @Override
    public void onADPresent() {

    }

    @Override
    public void onNoAD(AdError error) {
        // Failures after release are dropped.
        if (released) {
            return;
        }
        int code = error.getErrorCode();
        String errorMsg = error.getErrorMsg();
        if (callback != null) {
            callback.onError2(platformKey, code, errorMsg);
        }
    }

    @Override
    public void onADLoaded(long l) {
        Log.e("AdSplashManager", "=============onADLoaded==============");
        if (callback != null) {
            // The SDK's load completion is reported as onClosed, apart from the onData already
            // sent by loadAd.
            callback.onClosed(platformKey);
        }
    }

    @Override
    public void onADClicked() {
        if (callback != null) {
            callback.onLoaded(platformKey);
        }
        Log.e("AdSplashManager", "=============onADClicked==============");
    }

    @Override
    public void onADExposure() {
        if (callback != null) {
            callback.onReward(platformKey);
        }
        Log.e("AdSplashManager", "=============onADExposure==============");
    }

    @Override
    public void onADTick(long l) {
    }

    @Override
    public void onADDismissed() {
        if (callback != null) {
            // Dismissal reports onShown with both flags fixed to true.
            callback.onShown(platformKey, true, true);
        }
        Log.e("AdSplashManager", "=============onADDismissed==============");
    }


}
