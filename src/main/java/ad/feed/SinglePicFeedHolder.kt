/*
 * Binds a single-image TTFeedAd into a BaseFeedAdView with a layout chosen by the caller, which
 * must contain iv_pic_1 and ll_images. The ImageView is registered as the main image, the first
 * URL is loaded into it, and the image row joins the parent's click targets.
 */
package ad.feed

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.melronia.ad.R
import ad.util.loadImagePlaceholder

/**单图广告**/
internal class SinglePicFeedHolder(activity: Activity, layoutId: Int) :
    BaseFeedAdView(activity, layoutId) {
    private val ivPic1: ImageView = rootView.findViewById(R.id.iv_pic_1)
    private val imageLayout: LinearLayout = rootView.findViewById(R.id.ll_images)

    override fun buildViewBinder() {
        setViewBinder(viewBinderBuilder
            .mainImageId(ivPic1.id)
            .build())
    }

    override fun bindAdData(drawAd: TTFeedAd) {
        // A null or empty image list leaves the picture unloaded.
        if (drawAd.imageList != null && drawAd.imageList.isNotEmpty()) {
            val imageItem = drawAd.imageList[0]
            ivPic1.loadImagePlaceholder(imageItem?.imageUrl)
        }
    }

    override fun getClickViews(): MutableList<View> {
        return super.getClickViews().apply {
            add(imageLayout)
        }
    }
}
