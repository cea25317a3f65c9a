package com.hk.zalratec.ad.entity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 * One loaded full-screen video of the old ad layer, like RewardAdModel: the platform code says
 * which of the two ad fields applies.
 */
public class FullVideoAdModel {
    private int platform;
    private TTFullScreenVideoAd ttFullScreenVideoAd;
    private UnifiedInterstitialAD gdtRewardVideoAD;

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setTtFullScreenVideoAd(TTFullScreenVideoAd ttFullScreenVideoAd) {
        this.ttFullScreenVideoAd = ttFullScreenVideoAd;
    }

    public void setGdtRewardVideoAD(UnifiedInterstitialAD gdtRewardVideoAD) {
        this.gdtRewardVideoAD = gdtRewardVideoAD;
    }
}
