/*
 * Removes a feed ad's view from its parent ViewGroup when the user picks a dislike reason.
 */
package ad.item

import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTFeedAd

class FeedDislikeCallback(private val ad: TTFeedAd) : TTAdDislike.DislikeInteractionCallback {
    /**
     * Reads ad.adView again inside the block; a missing view or a non-ViewGroup parent makes this
     * a no-op.
     */
    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        ad.adView?.apply {
            parent?.apply {
                if (this is ViewGroup) {
                    removeView(ad.adView)
                }
            }
        }
    }

    override fun onCancel() {

    }

    override fun onShow() {

    }
}
