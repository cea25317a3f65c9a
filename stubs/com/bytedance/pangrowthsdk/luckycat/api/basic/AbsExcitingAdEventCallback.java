// Stand-in for the growth (reward) SDK (not served): the host's listener for reward-video events,
// each with the ad's rit; the host overrides the ones it wants (the reward ads of
// pangrowth/.../openad call them).
package com.bytedance.pangrowthsdk.luckycat.api.basic;

public abstract class AbsExcitingAdEventCallback {
    public void onClickShowAd(String rit) {}
    public void onError(int code, String msg) {}
    public void onRewardVideoAdLoad(String rit) {}
    public void onRewardVideoCached(String rit) {}
    public void onAdShow(String rit) {}
    public void onAdVideoBarClick(String rit) {}
    public void onAdClose(String rit) {}
    public void onVideoComplete(String rit) {}
    public void onVideoError(String rit) {}
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, String rit) {}
    public void onSkippedVideo(String rit) {}
}
