/*
 * Binds single-image feed ads. The layout's iv_pic_1 view is added to the binder as the main image
 * and to the click views, and bindAdData loads the ad's first image into it.
 */
package ad.feed

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.melronia.ad.R
import ad.util.loadImagePlaceholder

class SingleImageFeedView(activity: Activity, @LayoutRes layoutId: Int) : BaseFeedAdView(activity, layoutId) {

    /**
     * Resolvable here because the base class has already inflated rootView before this initialiser
     * runs. A layout without iv_pic_1 fails at construction.
     */
    private val imageView: ImageView = getContainer().findViewById<ImageView>(R.id.iv_pic_1)
    override fun buildViewBinder() {
        val viewBinder = viewBinderBuilder.mainImageId(imageView.id).build()
        setViewBinder(viewBinder)
    }

    override fun bindAdData(drawAd: TTFeedAd) {
        // A null or empty image list leaves the view untouched. Only element 0 is loaded, even
        // when the list holds more images.
        drawAd.imageList?.let { list ->
            list.takeIf { !it.isNullOrEmpty() }?.let {
                val image = drawAd.imageList[0]
                imageView.loadImagePlaceholder(image?.imageUrl)

            }
        }
    }

    override fun getClickViews(): MutableList<View> {
        val mutableList = super.getClickViews()
        mutableList.add(imageView)
        return mutableList
    }
}
