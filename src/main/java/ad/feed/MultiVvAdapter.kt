/*
 * Shows a list of feed ad views using the layout_multi_vv layout.
 */
package ad.feed

import android.app.Activity
import com.melronia.ad.R

class MultiVvAdapter(
    activity: Activity,
    list: List<BaseFeedAdView>
) : MultiFeedLayout(activity, list, R.layout.layout_multi_vv)
