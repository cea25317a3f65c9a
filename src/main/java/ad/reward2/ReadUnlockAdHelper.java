/*
 * Names the read-unlock ad type AD_READ_UNLOCK; all other behaviour comes from ReadUnlockAdBase.
 */
package ad.reward2;

import ad.callback.AdRewardCallback;

public class ReadUnlockAdHelper extends ReadUnlockAdBase {

    /**
     * Package-private, so only classes in ad.reward2, such as RewardAdManager, can create it.
     */
    ReadUnlockAdHelper(AdRewardCallback callback) {
        super(callback);
    }

    @Override
    public String getAdType() {
        return "AD_READ_UNLOCK";
    }

}
