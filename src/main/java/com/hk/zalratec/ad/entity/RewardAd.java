/*
 * Holds a rewarded-video ad from either of two SDKs; fields stay null or zero until assigned.
 */
package com.hk.zalratec.ad.entity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

/**
 * 激励视频广告
 */
public class RewardAd {
    /**
     * 广告类型
     */
    public int type;
    public TTRewardVideoAd ttRewardVideoAd;
    public RewardVideoAD qqRewardVideoAd;
}
