/*
 * Bundles a TTFeedAd with its display type, an optional FeedAdView style and an optional view;
 * renderType only exposes the private display type.
 */
package ad.item

import android.view.View
import ad.feed.FeedAdView
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.melronia.ad.AdDisplayType

class FeedAdHolder(private val myselfRenderType: AdDisplayType,
                   val adStyle: FeedAdView? = null,
                   val data: TTFeedAd,
                   private var view: View? = null) {

    val renderType: AdDisplayType
        get() = myselfRenderType
}
