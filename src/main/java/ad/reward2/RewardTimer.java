package ad.reward2;

import ad.callback.RealTimeAdCallback;
import app.common.PreferenceHelper;

/**
 * The reward video that grants reading time (RewardVideoAdDialog). It is served like the real-time
 * unlock ad; the minutes it grants at least come from the ad_reward_time_min preference, 50 when
 * none is stored.
 */
public class RewardTimer extends RealUnlockAdHelper {

    public RewardTimer(RealTimeAdCallback callback) {
        super(callback);
    }

    public int getRewardTime() {
        return PreferenceHelper.getInstance().getInt("ad_reward_time_min", 50);
    }
}
