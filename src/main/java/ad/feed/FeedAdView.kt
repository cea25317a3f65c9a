/*
 * Contract for a feed ad view. It exposes the root container and the close texts, lets callers
 * style the background, close control, button and text colours, toggles the ad label and sets a
 * close click handler. BaseFeedAdView implements it.
 */
package ad.feed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

interface FeedAdView {
    fun setLayoutBackground(@DrawableRes background: Int)
    fun setCloseBackground(@DrawableRes background: Int)
    fun setButtonBackground(@DrawableRes background: Int)
    fun getContainer(): ViewGroup
    fun setDescTextColor(@ColorInt textColor: Int)
    fun getCloseByAdText(): TextView?
    fun setAdLabelEnabled(enabled: Boolean)

    fun getCloseText(): TextView?

    fun setButtonTextColor(@ColorInt color: Int)
    fun setOnCloseClickListener(onClick: View.OnClickListener?)

}
