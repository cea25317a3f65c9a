/*
 * Abstract base for feed ad views whose close text forwards debounced clicks to the close click
 * listener, when one is set.
 */
package ad.feed

import android.app.Activity
import ad.util.setClickDebounced

/**
 * 可以触发点击的广告view
 */
abstract class ClickableFeedHolder(
    activity: Activity,
    isVertical: Boolean,
    layoutResId: Int
) : BaseFeedAdView(activity, layoutResId) {

    init {
        getCloseText()?.setClickDebounced {
            getCloseClickListener()?.onClick(it)
        }
    }
}
