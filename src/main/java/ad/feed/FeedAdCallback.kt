/*
 * Feed ad interaction listener that also receives error reports as code and message.
 */
package ad.feed

import com.bytedance.sdk.openadsdk.TTNativeAd

interface FeedAdCallback : TTNativeAd.AdInteractionListener {

    fun onError(code: Int, message: String)
}
