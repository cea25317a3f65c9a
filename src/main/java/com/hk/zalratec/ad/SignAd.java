/*
 * Configures a real-time reward ad for signing, using the same visibility checks as the new-user
 * welfare ad. It is capped at 10 and can be cancelled. Every event reports the same name,
 * event_sign_ad, so event names cannot tell click, error, request, show, skip and success apart.
 */
package com.hk.zalratec.ad;

import com.hk.zalratec.adcallback.RealTimeAdListener;

import app.util.AppSession;

public class SignAd extends RealTimeRewardAd {

    public SignAd(RealTimeAdListener listener) {
        super(listener);
    }


    @Override
    public boolean shouldShowAd() {
        if (!isAdEnabled()) {
            return false;
        }
        if (AppSession.getInstance().isInterstitialToday()&&!(strategy != null
                && strategy.isNew_user_show_advertise())) {
            return false;
        }
        if (strategy == null) {
            return false;
        }
        return strategy.isShow_advertise();
    }

    @Override
    protected int getMaxCount() {
        return 10;
    }

    @Override
    protected String getClickEvent() {
        return "event_sign_ad";
    }

    @Override
    protected String getErrorEvent() {
        return "event_sign_ad";
    }

    @Override
    protected String getRequestEvent() {
        return "event_sign_ad";
    }

    @Override
    public String getAdTag() {
        return "AD_SIGN";
    }

    @Override
    protected String getShowEvent() {
        return "event_sign_ad";
    }

    @Override
    protected String getSkipEvent() {
        return "event_sign_ad";
    }

    @Override
    protected String getSuccessEvent() {
        return "event_sign_ad";
    }

    @Override
    protected boolean isCancelable() {
        // Returns true where NewUserWelfareAd returns false, so this ad may be cancelled.
        return true;
    }
}
