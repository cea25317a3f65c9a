/*
 * Shows a feed ad with three images: the first image doubles as the main image, and all three are
 * registered with the view binder. When an ad supplies at least three images, bindAdData loads
 * them in order, and the image row is added as a click target.
 */
package ad.feed

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import ad.util.loadImagePlaceholder
import ad.util.visible
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.melronia.ad.R

internal class GroupImageFeedHolder(
    activity: Activity,
    layoutId: Int
) : BaseFeedAdView(activity, layoutId) {

    val firstImage: ImageView = getContainer().findViewById(R.id.iv_pic_1)
    val secondImage: ImageView = getContainer().findViewById(R.id.iv_pic_2)
    val thirdImage: ImageView = getContainer().findViewById(R.id.iv_pic_3)
    private val imagesLayout: LinearLayout = getContainer().findViewById(R.id.ll_images)

    override fun getClickViews() = super.getClickViews().apply {
        add(imagesLayout)
    }

    override fun buildViewBinder() {
        setViewBinder(viewBinderBuilder
            .mainImageId(firstImage.id)
            .groupImage1Id(firstImage.id)
            .groupImage2Id(secondImage.id)
            .groupImage3Id(thirdImage.id)
            .build())
    }

    override fun bindAdData(ad: TTFeedAd) {
        val imageList = ad.imageList
        // Fewer than three images leaves all three views unloaded; images beyond the third are
        // ignored.
        if (!imageList.isNullOrEmpty() && imageList.size >= 3) {
            val imgUrl0 = imageList[0]?.imageUrl
            val imgUrl1 = imageList[1]?.imageUrl
            val imgUrl2 = imageList[2]?.imageUrl
            firstImage.loadImagePlaceholder(imgUrl0)
            secondImage.loadImagePlaceholder(imgUrl1)
            secondImage.visible()
            thirdImage.loadImagePlaceholder(imgUrl2)
            thirdImage.visible()
        }
    }
}
