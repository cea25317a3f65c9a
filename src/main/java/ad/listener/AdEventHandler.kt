/*
 * Handler for a reward video flow: request, load into a RewardVideoHolder, show, verification,
 * error and close.
 */
package ad.listener

import ad.reward.RewardVideoHolder

interface AdEventHandler {
    fun onAdClose(success: Boolean, userClick: Boolean)
    fun onAdLoaded(load: RewardVideoHolder)
    /**
     * retry defaults to false when callers omit it.
     */
    fun onError(message: String, retry: Boolean = false)
    fun onRequestAd()
    fun onAdShow(platform: String?) {

    }

    fun onRewardVerify(verify: Boolean) {

    }
}
