/*
 * Supplies the real-time unlock settings to RealTimeAdBase: the type AD_REAL_UNLOCK, one
 * ad_reward_* analytics event name per stage from request to success, always enabled, and a cap of
 * 10 requests.
 */
package ad.reward2;

import ad.callback.RealTimeAdCallback;

public class RealUnlockAdHelper extends RealTimeAdBase {

    /**
     * Package-private; RewardAdManager builds one and passes itself as the RealTimeAdCallback.
     */
    RealUnlockAdHelper(RealTimeAdCallback callback) {
        super(callback);
    }

    @Override
    public String getAdType() {
        return "AD_REAL_UNLOCK";
    }

    @Override
    protected String getRequestEventName() {
        return "ad_reward_request";
    }

    @Override
    protected String getShowEventName() {
        return "ad_reward_show";
    }

    @Override
    protected String getClickEventName() {
        return "ad_reward_click";
    }

    @Override
    protected String getSkipEventName() {
        return "ad_reward_skip";
    }

    @Override
    protected String getErrorEventName() {
        return "ad_reward_error";
    }

    @Override
    protected String getSuccessEventName() {
        return "ad_reward_success";
    }

    @Override
    protected boolean isEnabled() {
        return true;
    }

    /**
     * This cap applies to this unlock flow only; SignAdHelper declares its own.
     */
    @Override
    protected int getMaxRequestCount(){
        return 10;
    }
    
}
