/*
 * Binds video feed ads by registering the iv_video frame both as the binder's media view and as an
 * extra click view.
 */
package ad.feed

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.melronia.ad.R

class VideoFeedView(activity: Activity, @LayoutRes layoutId: Int) : BaseFeedAdView(activity, layoutId) {

    /**
     * Looked up on the root that the base class has already inflated; the non-null type makes
     * construction fail if the layout lacks this id.
     */
    private val videoContainer: FrameLayout = getContainer().findViewById<FrameLayout>(R.id.iv_video)

    override fun buildViewBinder() {
        val viewBinder = viewBinderBuilder.mediaViewIdId(videoContainer.id).build()
        setViewBinder(viewBinder)
    }

    override fun getClickViews(): MutableList<View> {
        val mutableList = super.getClickViews()
        mutableList.add(videoContainer)
        return mutableList
    }

    /**
     * Binds nothing beyond the description, source, icon and button that BaseFeedAdView already
     * sets.
     */
    override fun bindAdData(drawAd: TTFeedAd) {

    }

}
