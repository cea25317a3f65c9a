/*
 * Multi-ad layout inflating layout_multi_hhh; holders fill fl_1 to fl_3.
 */
package ad.feed

import android.app.Activity
import com.melronia.ad.R

class ThreeFeedLayout(
    activity: Activity,
    holders: List<BaseFeedAdView>
) :
    MultiFeedLayout(activity, holders, R.layout.layout_multi_hhh)
