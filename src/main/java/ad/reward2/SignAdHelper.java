/*
 * Configures a sign-in real-time ad of type AD_SIGN that reports every stage under the single
 * event name event_sign_ad, is always enabled, and allows at most 10 requests. Its availability
 * check adds strategy rules on top of the ad config.
 */
package ad.reward2;

import ad.callback.RealTimeAdCallback;

import app.common.AppSession;

public class SignAdHelper extends RealTimeAdBase {

    public SignAdHelper(RealTimeAdCallback listener) {
        super(listener);
    }

    @Override
    public String getAdType() {
        return "AD_SIGN";
    }

    @Override
    protected String getRequestEventName() {
        return "event_sign_ad";
    }

    @Override
    protected String getShowEventName() {
        return "event_sign_ad";
    }

    @Override
    protected String getClickEventName() {
        return "event_sign_ad";
    }

    @Override
    protected String getSkipEventName() {
        return "event_sign_ad";
    }

    @Override
    protected String getErrorEventName() {
        return "event_sign_ad";
    }

    @Override
    protected String getSuccessEventName() {
        return "event_sign_ad";
    }

    @Override
    protected boolean isEnabled() {
        return true;
    }

    @Override
    protected int getMaxRequestCount() {
        return 10;
    }

    /**
     * Requires the ad config to be on and a strategy to be present, and then returns the
     * strategy's show_advertise flag.
     */
    @Override
    public boolean isAdAvailable() {
        if (!isAdConfigEnabled()) {
            return false;
        }
        // When shouldShowInterstitial is true, the strategy must also allow showing to new users;
        // otherwise only the checks below apply.
        if (AppSession.getInstance().shouldShowInterstitial()){
            if (adStrategy == null || !adStrategy.isNew_user_show_advertise()) {
                return false;
            }
        }
        if (adStrategy == null){
            return false;
        }
        return adStrategy.isShow_advertise();
    }
}
