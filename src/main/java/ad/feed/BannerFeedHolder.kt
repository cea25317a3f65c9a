/*
 * Shows one feed ad in a banner layout, switching between an image and a video container based on
 * the ad's image mode. It finds its three child views at construction and adds the image group and
 * the background layout to the click targets. It then gives the view binder the ids of the main
 * image and the media view. bindAdData only toggles visibility and loads the first image.
 */
package ad.feed

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import ad.util.gone
import ad.util.loadImagePlaceholder
import ad.util.visible
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.melronia.ad.R

class BannerFeedHolder(
    activity: Activity,
    layoutResId: Int = R.layout.item_gm_banner_ad
) : BaseFeedAdView(activity, layoutResId) {

    private val imageView: ImageView = getContainer().findViewById(R.id.iv_pic)
    private val videoContainer: FrameLayout = getContainer().findViewById(R.id.iv_video)
    private val imageContainer: ViewGroup = getContainer().findViewById(R.id.ll_images)

    /**
     * Extends the inherited click targets; the background layout is added only when
     * getBackgroundLayout returns a non-null view.
     */
    override fun getClickViews() = super.getClickViews().apply {
        add(imageContainer)
        getBackgroundLayout()?.let { add(it) }
    }

    override fun buildViewBinder() {
        setViewBinder(viewBinderBuilder
            .mainImageId(imageView.id)
            .mediaViewIdId(videoContainer.id)
            .build())
    }

    override fun bindAdData(ad: TTFeedAd) {
        // 根据 ImageMode 切换 图片/视频 容器
        when (ad.imageMode) {
            TTAdConstant.IMAGE_MODE_VIDEO,
            TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL -> {
                // === 视频流 ===
                // 隐藏图片容器
                imageView.gone()
                // 显示视频容器
                videoContainer.visible()
            }
            else -> {
                // === 图片流 (其他模式) ===
                // 显示图片，隐藏视频容器
                videoContainer.gone()
                imageView.visible()
                // 取第一张图片
                val imageList = ad.imageList
                // An absent or empty image list leaves the image view visible but unloaded; only
                // the first entry is used, and a null entry passes a null URL.
                if (!imageList.isNullOrEmpty()) {
                    val imageUrl = imageList[0]?.imageUrl

                    // 加载图片
                    imageView.loadImagePlaceholder(imageUrl, 6)
                }
            }
        }
    }
}
