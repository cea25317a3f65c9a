package com.hk.zalratec.adcallback;

import com.hk.zalratec.ad.entity.RewardAdModel;

/**
 * Callbacks for a reward ad: show with its model, close with source and flags, timeout and skip.
 */
public interface RewardAdListener {

    void onRewardAdShow(RewardAdModel adModel);

    void onRewardAdClose(String from, boolean seeRealAd, boolean clickAd);

    void onRewardAdTimeOut();

    void onRewardAdSkip(String from);
}
