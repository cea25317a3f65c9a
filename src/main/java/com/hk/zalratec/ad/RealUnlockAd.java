/*
 * Configures the base real-time ad with its type key and six event names. AdRewardManager builds
 * it with itself as the listener, so the request, show and close results reach that manager.
 */
package com.hk.zalratec.ad;

import com.hk.zalratec.adcallback.RealTimeAdListener;

import ad.reward2.RealTimeAdBase;

/**
 * Real-time reward ad that AdRewardManager requests when no usable cached ad exists. Limit 10,
 * always enabled, events prefixed ad_reward_.
 */
public class RealUnlockAd extends RealTimeAdBase {

    RealUnlockAd(RealTimeAdListener listener) {
        super(listener);
    }

    @Override
    protected int getMaxRequestCount() {
        return 10;
    }

    @Override
    protected String getClickEventName() {
        return "ad_reward_click";
    }

    @Override
    protected String getErrorEventName() {
        return "ad_reward_error";
    }

    @Override
    protected String getRequestEventName() {
        return "ad_reward_request";
    }

    @Override
    public String getAdType() {
        // Public, unlike the protected event-name getters, so code outside the class hierarchy can
        // read this key.
        return "AD_REAL_UNLOCK";
    }

    @Override
    protected String getShowEventName() {
        return "ad_reward_show";
    }

    @Override
    protected String getSkipEventName() {
        return "ad_reward_skip";
    }

    @Override
    protected String getSuccessEventName() {
        return "ad_reward_success";
    }

    @Override
    protected boolean isEnabled() {
        return true;
    }
}
