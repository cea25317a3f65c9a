/*
 * Plain bean carrying a loaded splash ad: one nullable field per SDK's splash ad type, plus an int
 * platform code set through the constructor or setPlatform. The no-argument constructor leaves the
 * platform at 0. Values are stored as given, with no check that the code matches the filled field.
 */
package com.hk.zalratec.ad.entity;

import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.qq.e.ads.splash.SplashAD;

public class SplashAdModel {
    private int platform;
    private SplashAD gdtSplashAD;
    private SplashAd bdSplashAd;
    private CSJSplashAd ttSplashAd;
    /**
     * Fully qualified because the simple name SplashAd already refers to the imported
     * com.baidu.mobads.sdk.api.SplashAd.
     */
    private com.beizi.fusion.SplashAd beiZiSplashAd;

    public SplashAdModel() {
    }

    public SplashAdModel(int platform) {
        this.platform = platform;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public SplashAD getGdtSplashAD() {
        return gdtSplashAD;
    }

    public void setGdtSplashAD(SplashAD gdtSplashAD) {
        this.gdtSplashAD = gdtSplashAD;
    }

    public SplashAd getBdSplashAd() {
        return bdSplashAd;
    }

    public void setBdSplashAd(SplashAd bdSplashAd) {
        this.bdSplashAd = bdSplashAd;
    }

    public CSJSplashAd getTtSplashAd() {
        return ttSplashAd;
    }

    public void setTtSplashAd(CSJSplashAd ttSplashAd) {
        this.ttSplashAd = ttSplashAd;
    }

    public com.beizi.fusion.SplashAd getBeiZiSplashAd() {
        return beiZiSplashAd;
    }

    public void setBeiZiSplashAd(com.beizi.fusion.SplashAd beiZiSplashAd) {
        this.beiZiSplashAd = beiZiSplashAd;
    }
}
