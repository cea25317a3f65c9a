/*
 * Removes a template feed ad's view from its parent once the user picks a dislike reason, so the
 * ad disappears from the layout.
 */
package ad.item

import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

// 模版广告的不喜欢回调。
class ExpressDislikeCallback(private val ad: TTNativeExpressAd) : TTAdDislike.DislikeInteractionCallback {
    /**
     * Does nothing when the ad has no view or the view's parent is not a ViewGroup.
     */
    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        //用户选择不喜欢原因后，移除广告展示
        ad.expressAdView?.apply {
            val parent = this?.parent
            if (parent != null) {
                if (parent is ViewGroup) {
                    parent.removeView(ad.expressAdView)
                }
            }
        }
    }

    override fun onCancel() {

    }

    override fun onShow() {

    }
}
