/*
 * Holds a splash ad from either of two SDKs plus its type tag, reachable as public fields or
 * through plain getters and setters.
 */
package com.hk.zalratec.ad.entity;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.qq.e.ads.splash.SplashAD;

public class SplashAd {
    /**
     * 广告类型
     */
    public int type;
    /**
     * Both references start null, and nothing here stops both from being set.
     */
    public SplashAD splashAD;
    public TTSplashAd ttSplashAd;

    public SplashAD getSplashAD() {
        return splashAD;
    }

    public TTSplashAd getTtSplashAd() {
        return ttSplashAd;
    }

    public int getType() {
        return type;
    }

    public void setSplashAD(SplashAD splashAD) {
        this.splashAD = splashAD;
    }

    public void setTtSplashAd(TTSplashAd ttSplashAd) {
        this.ttSplashAd = ttSplashAd;
    }

    public void setType(int type) {
        this.type = type;
    }
}
