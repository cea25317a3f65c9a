/*
 * Wraps a list of feed ads into one FeedAdHolder. Each ad gets its own BannerFeedHolder bound to
 * the shared callback, and all holders are shown together in a FeedAdGroupView.
 */
package ad.feed

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.melronia.ad.AdDisplayType
import com.melronia.ad.R
import ad.item.FeedAdHolder

object FeedAdHelper {

    @JvmStatic
    fun createFeedAdGroup(
        activity: Activity,
        drawAd:  List<TTFeedAd>,
        callBack: FeedAdCallback
    ): FeedAdHolder {
        var adList = mutableListOf<BannerFeedHolder>()
        drawAd.forEach {
            // 创建 Holder
            val groupHolder = BannerFeedHolder(activity, R.layout.item_gm_banner_ad_2)
            groupHolder.bindAd(it, callBack)
            adList.add(groupHolder)
        }
        // Needs at least one ad; an empty list makes drawAd[0] throw.
        return FeedAdHolder(
            AdDisplayType.SMALL_IMG,
            FeedAdGroupView(activity, adList),
            drawAd[0]
        )
    }
}
