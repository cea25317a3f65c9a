/*
 * Multi-ad layout inflating layout_multi_hh for two horizontal holders in createGroup.
 */
package ad.feed

import android.app.Activity
import com.melronia.ad.R

class TwoFeedLayout(activity: Activity, holders: List<BaseFeedAdView>) :
    MultiFeedLayout(activity, holders, R.layout.layout_multi_hh)
