package com.hk.zalratec.adcallback;

import com.hk.zalratec.ad.entity.FullVideoAdModel;

/**
 * Callbacks for a full-screen video ad: request, show with its model, close, timeout, error and
 * skip. Its close flags come as (seeFullAd, clickAd), in that order.
 */
public interface FullVideoAdListener {

    void onFullVideoRequestAd();

    void onFullVideoShow(FullVideoAdModel adModel);

    /**
     * 广告关闭
     */
    void onFullVideoAdClose(boolean seeFullAd, boolean clickAd);

    void onFullVideoAdTimeOut();

    void onFullVideoError();

    void onFullVideoSkip();
}
