package com.hk.zalratec.adcallback;

import com.hk.zalratec.ad.entity.RewardAdModel;

import ad.callback.RealTimeAdCallback;

/**
 * Extends RealTimeAdCallback with callbacks for showing, timeout, close, skip and request. Close
 * carries a source string plus view and click flags, and skip carries a source string.
 */
public interface RealTimeAdListener extends RealTimeAdCallback {
    void onRealTimeAdShow(RewardAdModel adModel);

    void onRealTimeAdTimeOut();

    void onRealTimeAdClose(String from, boolean seeRealAd, boolean clickAd);

    void onRealTimeSkip(String source);

    void onRealTimeRequestAd();
}
