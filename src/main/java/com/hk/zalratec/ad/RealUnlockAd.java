package com.hk.zalratec.ad;

import com.hk.zalratec.adcallback.RealTimeAdListener;

/**
 * Real-time reward ad that AdRewardManager requests when no usable cached ad exists. Limit 10,
 * cancelable, events prefixed ad_reward_.
 */
public class RealUnlockAd extends RealTimeRewardAd {

    RealUnlockAd(RealTimeAdListener listener) {
        super(listener);
    }

    @Override
    protected int getMaxCount() {
        return 10;
    }

    @Override
    protected String getClickEvent() {
        return "ad_reward_click";
    }

    @Override
    protected String getErrorEvent() {
        return "ad_reward_error";
    }

    @Override
    protected String getRequestEvent() {
        return "ad_reward_request";
    }

    @Override
    public String getAdTag() {
        return "AD_REAL_UNLOCK";
    }

    @Override
    protected String getShowEvent() {
        return "ad_reward_show";
    }

    @Override
    protected String getSkipEvent() {
        return "ad_reward_skip";
    }

    @Override
    protected String getSuccessEvent() {
        return "ad_reward_success";
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }
}
