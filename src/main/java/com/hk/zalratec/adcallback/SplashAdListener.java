package com.hk.zalratec.adcallback;

import com.hk.zalratec.ad.entity.SplashAdModel;
import com.huawei.hms.ads.splash.SplashView;

/**
 * Callbacks for a splash ad's show, request, timeout, close, error and click. obtainHwSplashView
 * asks the implementer to supply the HMS SplashView.
 */
public interface SplashAdListener {
    void onSplashAdShow(SplashAdModel splashAdModel);

    void onSplashRequestAd();

    void onSplashAdTimeOut();

    void onSplashAdClose(String from, boolean seeRealAd, boolean clickAd);

    void onSplashError();

    void onAdClick();

    SplashView obtainHwSplashView();

}
