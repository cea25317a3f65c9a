/*
 * Preloads reward ads for read unlocking, supplying only the strategy key AD_READ_UNLOCK to the
 * base preload manager.
 */
package com.hk.zalratec.ad;

import com.hk.zalratec.adcallback.RewardAdListener;

public class ReadUnlockAd extends RewardPreloadManager {

    ReadUnlockAd(RewardAdListener rewardAdListener) {
        super(rewardAdListener);
    }

    @Override
    public String getStrategyKey() {
        return "AD_READ_UNLOCK";
    }
}
