/*
 * Lays several banner holders side by side in one inflated container and forwards each styling
 * call to every holder. Each holder's view is added with weight 1, so the holders share the row
 * equally; for example, two holders take half each. Neither close accessor returns a view, because
 * closeView is never assigned.
 */
package ad.feed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.melronia.ad.R

class FeedAdGroupView(activity: Activity, private val holders: List<BannerFeedHolder>) :
    FeedAdView {

    private val rootView =
        LayoutInflater.from(activity).inflate(R.layout.item_gm_banner_2_ad_container, null, false) as ViewGroup

    private val closeView: TextView? = null

    init {
        holders.forEach {
            // The container is looked up again on each pass, but it is the same view every time,
            // so holders are appended in list order.
            val container = rootView.findViewById<LinearLayout>(R.id.ll_container)
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            lp.weight = 1f
            container.addView(it.getContainer(), lp)
        }
    }

    override fun getContainer() = rootView

    override fun getCloseText() = closeView

    override fun getCloseByAdText() = closeView

    /**
     * Each setter below only delegates to the holders; the root container itself is never
     * restyled.
     */
    override fun setAdLabelEnabled(enable: Boolean) {
        holders.forEach {
            it.setAdLabelEnabled(enable)
        }
    }

    override fun setLayoutBackground(color: Int) {
        holders.forEach {
            it.setLayoutBackground(color)
        }
    }

    override fun setCloseBackground(color: Int) {
        holders.forEach {
            it.setCloseBackground(color)
        }
    }

    override fun setButtonBackground(color: Int) {
        holders.forEach {
            it.setButtonBackground(color)
        }
    }

    override fun setDescTextColor(color: Int) {
        holders.forEach {
            it.setDescTextColor(color)
        }
    }

    override fun setButtonTextColor(color: Int) {
        holders.forEach {
            it.setButtonTextColor(color)
        }
    }

    override fun setOnCloseClickListener(listener: View.OnClickListener?) {

    }

}
