package com.hk.zalratec.adcallback;

/**
 * Callbacks for an ad's lifecycle: request start, close with click and real-view flags, load error
 * and timeout.
 */
public interface AdStatusListener {

    //请求广告
    void onRequestAd();

    /**
     * 广告关闭
     */
    void onAdClose(boolean clickAd, boolean seeRealAd);

    /**
     * 加载错误
     */
    void onError();

    /**
     * 请求超时
     */
    void requestTimeout();
}
