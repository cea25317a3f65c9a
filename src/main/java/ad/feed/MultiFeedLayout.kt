/*
 * Base for layouts that show two or three feed ad holders at once. It inflates the given layout
 * and puts each holder's view into slot fl_1, fl_2 or fl_3 by list index. Most styling calls and
 * the close listener are passed on to every holder, while the background goes to the root view
 * only.
 */
package ad.feed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import ad.init.AdManager
import ad.widget.ShapeDelegate
import com.melronia.ad.R

abstract class MultiFeedLayout(
    activity: Activity,
    private val holders: List<BaseFeedAdView>,
    private val layoutId: Int
) : FeedAdView {

    private val rootView =
        LayoutInflater.from(activity).inflate(layoutId, null, false) as ViewGroup

    /**
     * Slots are nullable; a layout without fl_3, for example, silently drops the third holder.
     */
    val firstSlot = rootView.findViewById<ViewGroup?>(R.id.fl_1)
    val secondSlot = rootView.findViewById<ViewGroup?>(R.id.fl_2)
    val thirdSlot = rootView.findViewById<ViewGroup?>(R.id.fl_3)
    /**
     * One params instance is shared by every slot, so a change to it affects all holders.
     */
    val itemParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )


    private val closeView: TextView? = null
    private val titleView: TextView? = null

    init {
        AdManager.configProvider.log("${this}before addView")
        // Only indices 0 to 2 are placed; a fourth holder onward is never added to the view.
        holders.forEachIndexed { index, baseFeedAdView ->
            if (index == 0) firstSlot?.addView(baseFeedAdView.getContainer(), itemParams)
            else if (index == 1) secondSlot?.addView(baseFeedAdView.getContainer(), itemParams)
            else if (index == 2) thirdSlot?.addView(baseFeedAdView.getContainer(), itemParams)
        }
        AdManager.configProvider.log("${this}after addView")
    }

    final override fun getContainer(): ViewGroup {
        return rootView
    }

    /**
     * Both close accessors return fields that stay null.
     */
    override fun getCloseText(): TextView? {
        return closeView
    }

    override fun getCloseByAdText(): TextView? {
        return titleView
    }

    override fun setAdLabelEnabled(enable: Boolean) {
        holders.forEach {
            it.setAdLabelEnabled(enable)
        }
    }

    /**
     * Applied only when the inflated root implements ShapeDelegate; otherwise the call does
     * nothing, and holders are not restyled.
     */
    override fun setLayoutBackground(color: Int) {
        (rootView as? ShapeDelegate)?.setBackground(color)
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
        holders.forEach {
            it.setOnCloseClickListener(listener)
        }
    }
}
