/*
 * Callbacks that SlideTabTagLayout uses to choose each tab's layout and to bind it together with
 * its selected state.
 */
package com.hk.zalratec.widget

import com.dalreto.base.ui.widget.recycleview.rcy.RcyViewHolder

interface SlideTabAdapter {
    fun getLayoutId(p: Int): Int
    fun convert(holder: RcyViewHolder, item: String, p: Int, select: Boolean)
}
