/*
 * Binds a video TTFeedAd into a clickable holder and uses the vertical layout when skipCheck is
 * true. The iv_video FrameLayout is given to the SDK as the media view and added to the click
 * targets.
 */
package ad.feed

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.melronia.ad.R

internal class VideoFeedHolder(activity: Activity, skipCheck: Boolean) :
    ClickableFeedHolder(activity, skipCheck,
        if (skipCheck) R.layout.item_gm_mulit_ad_vertical_video else R.layout.item_gm_mulit_ad_video) {

    private val ivVideo: FrameLayout = rootView.findViewById(R.id.iv_video)
    override fun buildViewBinder() {
        setViewBinder(viewBinderBuilder
            .mediaViewIdId(ivVideo.id)
            .build())
    }


    override fun getClickViews(): MutableList<View> {
        return super.getClickViews().apply {
            add(ivVideo)
        }
    }

    override fun bindAdData(drawAd: TTFeedAd) {

    }
}
