package com.dalreto.base.ui.widget.tablayout

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import tabbar.OnTabSelectListener

/**
 * A tab strip tied to a pager: one tab per title, kept in step with the pager's page. Selecting a
 * tab and selecting the current tab again are reported to the OnTabSelectListener.
 */
class SlidingTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TabLayout(context, attrs) {

    private var tabSelectListener: OnTabSelectListener? = null
    private var mediator: TabLayoutMediator? = null

    init {
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                tabSelectListener?.onTabSelect(tab.position)
            }

            override fun onTabUnselected(tab: Tab) {
            }

            override fun onTabReselected(tab: Tab) {
                tabSelectListener?.onTabReselect(tab.position)
            }
        })
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener?) {
        tabSelectListener = listener
    }

    /**
     * Called again with a new adapter, the tabs follow the new pages.
     */
    fun setViewPager(pager: ViewPager2, titles: List<String>) {
        mediator?.detach()
        mediator = TabLayoutMediator(this, pager) { tab, position -> tab.text = titles[position] }
            .also { it.attach() }
    }

    fun setViewPager(pager: ViewPager, titles: Array<String>) {
        setupWithViewPager(pager)
        titles.forEachIndexed { index, title -> getTabAt(index)?.text = title }
    }

    private var msgBgColor: Int? = null

    /**
     * Colour of the message badges; kept for badges shown later.
     */
    fun setMsgBgColor(color: Int) {
        msgBgColor = color
        for (i in 0 until tabCount) getTabAt(i)?.badge?.backgroundColor = color
    }

    /**
     * Shows a badge on the tab: the count when num is above 0, otherwise a dot.
     */
    fun showMsg(position: Int, num: Int) {
        val badge = getTabAt(position)?.orCreateBadge ?: return
        msgBgColor?.let { badge.backgroundColor = it }
        if (num > 0) badge.number = num else badge.clearNumber()
        badge.isVisible = true
    }

    fun hideMsg(position: Int) {
        getTabAt(position)?.removeBadge()
    }
}
