/*
 * Wraps the SDK's SplashAd as a splash loader. attach creates a fresh SplashAdModel, loadAd builds
 * and starts the SDK ad, stores it in that model and reports onRequest, and the AdListener methods
 * relay SDK events to the attached AdCallback. onAdLoaded hands the model over through onData,
 * while the shown, closed and clicked events go out as onReward, onShown and onLoaded. detach
 * cancels the SDK ad and drops the reference.
 */
package com.hk.zalratec.ad.beizi;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.beizi.fusion.AdListener;
import com.beizi.fusion.SplashAd;
import com.hk.zalratec.ad.AdPlatform;
import com.hk.zalratec.ad.entity.SplashAdModel;
import com.hk.zalratec.adbase.AbstractSplashLoader;
import com.hk.zalratec.adcallback.AdCallback;

import ad.init.DisplayUtils;
import app.util.AppSession;
import app.util.ScreenUtils;

public class BeiZiSplashLoader extends AbstractSplashLoader<SplashAdModel> implements AdListener {

    private final String platformKey = AdPlatform.BEIZI.getLabel();
    private SplashAdModel splashModel;
    private SplashAd beiziSplashAd;

    @Override
    public void detach() {
        super.detach();
        if (beiziSplashAd != null) {
            // cancel needs a Context, and no Activity is kept here, so the application Context
            // from AppSession is passed.
            beiziSplashAd.cancel(AppSession.getInstance().getContext());
        }
        beiziSplashAd = null;
    }

    @Override
    public void attach(AdCallback<SplashAdModel> callback) {
        super.attach(callback);
        splashModel = new SplashAdModel();
    }

    @Override
    public void loadAd(Activity activity, String adsCode) {
        try {
            // Skips loading while the inherited released flag is set.
            if (released) {
                return;
            }
            // A null or empty code does nothing at all: the callback gets neither onRequest nor an
            // error.
            if (!TextUtils.isEmpty(adsCode)) {
                long countDown = 5000;
                // 5000 is passed as the countdown argument, and the loader itself is the listener,
                // so every SDK event arrives in the methods below.
                beiziSplashAd = new SplashAd(activity, null, adsCode, this, countDown);
                int screenWidth = (int) ScreenUtils.getScreenWidthDp(AppSession.getInstance().getContext());
                // The height is the screen height in dp minus 100, so an 800dp screen requests
                // 700dp; both values are truncated to int.
                int screenHight = (int) DisplayUtils.getScreenHeightDp(AppSession.getInstance().getContext()) - 100;
                beiziSplashAd.loadAd(screenWidth, screenHight);
                beiziSplashAd.setSupportRegionClick(true);

                // Rebuilds the model when loadAd runs without a prior attach.
                if (splashModel == null) {
                    splashModel = new SplashAdModel();
                }
                Log.e("AdSplashManager", "=============开始加载倍孜开屏广告=============="+adsCode);

                splashModel.setBeiZiSplashAd(beiziSplashAd);
                splashModel.setPlatform(AdPlatform.BEIZI.getCode());

                if (callback != null) {
                    callback.onRequest(platformKey);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                // Any setup exception is reported as error -10002 with a fixed message.
                callback.onError2(platformKey, -10002, "广告初始化失败");
            }
        }
    }

    @Override
    public void onAdLoaded() {
        if (callback != null) {
            // Delivers the model that loadAd filled; unlike onAdFailedToLoad, there is no released
            // check here.
            callback.onData(platformKey, splashModel);
        }
        Log.e("AdSplashManager", "=============onAdLoaded==============");
    }

    @Override
    public void onAdFailedToLoad(int code) {
        if (released) {
            return;
        }
        if (callback != null) {
            callback.onError2(platformKey, code, "倍孜 开屏广告加载失败");
        }
        Log.e("AdSplashManager", "=============onAdFailedToLoad==============");
    }

    /**
     * 当广告成功展示时调用
     */
    @Override
    public void onAdShown() {
        if(callback!=null) {
            callback.onReward(platformKey);
        }
        Log.e("AdSplashManager", "=============onAdShown==============");
    }

    /**
     * 当广告关闭时调用
     */
    @Override
    public void onAdClosed() {
        if(callback!=null) {
            // Closing is reported as onShown with both flags fixed to true.
            callback.onShown(platformKey, true, true );
        }
        Log.e("AdSplashManager", "=============onAdClosed==============");
    }

    /**
     * 当广告点击时调用
     */
    @Override
    public void onAdClicked() {
        if(callback!=null) {
            callback.onLoaded(platformKey);
        }
        Log.e("AdSplashManager", "=============onAdClicked==============");
    }

    @Override
    public void onAdTick(long l) {

    }

}
