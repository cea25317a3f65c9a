/*
 * Configures a real-time reward ad for a privilege dialog. It is capped at 20, cannot be
 * cancelled, and reports events prefixed ad_reward_privilege_. It reads the `strategy` field to
 * decide visibility and the dialog text.
 */
package com.hk.zalratec.ad;

import com.hk.zalratec.adcallback.RealTimeAdListener;

import app.util.AppSession;

public class NewUserWelfareAd extends RealTimeRewardAd {

    public NewUserWelfareAd(RealTimeAdListener listener) {
        super(listener);
    }


    public String getDialogTips() {
        // Without a strategy, fixed default text is returned.
        return strategy == null ? "看小视频 领取特权" : strategy.getDialog_unlock_tips();
    }


    @Override
    public boolean shouldShowAd() {
        // Checks run in order: the base enable check, then a same-day block, then a null strategy,
        // then the show flag. When isInterstitialToday is true, only a strategy with the new-user
        // flag set continues.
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
        return 20;
    }

    @Override
    protected String getClickEvent() {
        return "ad_reward_privilege_click";
    }

    @Override
    protected String getErrorEvent() {
        return "ad_reward_privilege_error";
    }

    @Override
    protected String getRequestEvent() {
        return "ad_reward_privilege_request";
    }

    @Override
    public String getAdTag() {
        return "AD_NEW_USR_WELFARE";
    }

    @Override
    protected String getShowEvent() {
        return "ad_reward_privilege_show";
    }

    @Override
    protected String getSkipEvent() {
        return "ad_reward_privilege_skip";
    }

    @Override
    protected String getSuccessEvent() {
        return "ad_reward_privilege_success";
    }

    @Override
    protected boolean isCancelable() {
        return false;
    }
}
