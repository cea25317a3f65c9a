/*
 * Declares the events an ad source reports for one placement, each keyed by a position string,
 * with onAdData carrying a payload of type T.
 */
package ad.callback

interface AdCallback<T> {
    fun onAdLoaded(position: String)
    fun onAdClicked2(position: String)
    fun onAdClosed(position: String)
    fun onAdReward(position: String, rewardVerified: Boolean, rewardValid: Boolean)
    fun onAdSkipped(position: String)
    fun onAdComplete(position: String)
    fun onAdError(position: String, errCode: Int, errMsg: String)
    fun onAdData(position: String, data: T)
    fun onAdShow(position: String)

}
