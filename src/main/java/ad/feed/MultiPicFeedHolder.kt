/*
 * Binds a multi-image TTFeedAd into a clickable holder and uses the vertical layout when skipCheck
 * is true. buildViewBinder hands the three ImageViews to the SDK binder, bindAdData loads up to
 * three image URLs into them, and getClickViews adds the image row to the parent's click targets.
 */
package ad.feed

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.melronia.ad.R
import ad.util.loadImagePlaceholder
import ad.util.visible

/**图片广告**/
internal class MultiPicFeedHolder(activity: Activity, skipCheck: Boolean) :
    ClickableFeedHolder(
        activity, skipCheck,
        if (skipCheck) R.layout.item_gm_mulit_ad_vertical_pic else R.layout.item_gm_mulit_ad_pic
    ) {
    val image1: ImageView = rootView.findViewById(R.id.iv_pic_1)
    val image2: ImageView = rootView.findViewById(R.id.iv_pic_2)
    val image3: ImageView = rootView.findViewById(R.id.iv_pic_3)
    private val imageLayout: LinearLayout = rootView.findViewById(R.id.ll_images)

    override fun buildViewBinder() {
        // image1's id is passed as both mainImageId and groupImage1Id.
        setViewBinder(viewBinderBuilder
            .mainImageId(image1.id)
            .groupImage1Id(image1.id)
            .groupImage2Id(image2.id)
            .groupImage3Id(image3.id)
            .build())
    }

    override fun bindAdData(drawAd: TTFeedAd) {
        // With one or two images only the first is shown; for example, a list of 2 loads image1
        // and leaves image2 and image3 hidden.
        if (drawAd.imageList != null && drawAd.imageList.isNotEmpty()) {
            val imageItem = drawAd.imageList[0]
            image1.loadImagePlaceholder(imageItem?.imageUrl)
        }
        // With three or more, index 0 is loaded into image1 again, indices 1 and 2 fill and reveal
        // image2 and image3, and any later items are ignored.
        if (drawAd.imageList != null && drawAd.imageList.size >= 3) {
            var imageItem = drawAd.imageList[0]
            image1.loadImagePlaceholder(imageItem?.imageUrl)
            imageItem = drawAd.imageList[1]
            image2.loadImagePlaceholder(imageItem?.imageUrl)
            image2.visible()
            imageItem = drawAd.imageList[2]
            image3.loadImagePlaceholder(imageItem?.imageUrl)
            image3.visible()
        }
    }

    override fun getClickViews(): MutableList<View> {
        // The image row joins the click targets from the parent.
        return super.getClickViews().apply {
            add(imageLayout)
        }
    }
}
