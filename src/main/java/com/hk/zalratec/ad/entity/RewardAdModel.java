/*
 * Plain bean carrying a loaded rewarded video ad: one nullable field per SDK's reward ad type,
 * plus an int platform code. Setters store values as given, and nothing here checks that the
 * platform code matches the field that was filled.
 */
package com.hk.zalratec.ad.entity;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.huawei.hms.ads.reward.RewardAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

public class RewardAdModel {
    /**
     * Platform code set by the caller; it stays 0 until setPlatform is called, and no constants
     * for it are defined here.
     */
    private int platform;
    private TTRewardVideoAd ttRewardVideoAd;
    private RewardVideoAd bdRewardVideoAd;
    private RewardVideoAD gdtRewardVideoAd;
    private RewardAd hwRewardAd;

    public RewardVideoAd getBdRewardVideoAd() {
        return bdRewardVideoAd;
    }

    public RewardVideoAD getGdtRewardVideoAd() {
        return gdtRewardVideoAd;
    }

    public RewardAd getHwRewardAd() {
        return hwRewardAd;
    }

    public int getPlatform() {
        return platform;
    }

    public TTRewardVideoAd getTtRewardVideoAd() {
        return ttRewardVideoAd;
    }

    public void setBdRewardVideoAd(RewardVideoAd bdRewardVideoAd) {
        this.bdRewardVideoAd = bdRewardVideoAd;
    }

    public void setGdtRewardVideoAd(RewardVideoAD gdtRewardVideoAd) {
        this.gdtRewardVideoAd = gdtRewardVideoAd;
    }

    public void setHwRewardAd(RewardAd hwRewardAd) {
        this.hwRewardAd = hwRewardAd;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setTtRewardVideoAd(TTRewardVideoAd ttRewardVideoAd) {
        this.ttRewardVideoAd = ttRewardVideoAd;
    }
}
