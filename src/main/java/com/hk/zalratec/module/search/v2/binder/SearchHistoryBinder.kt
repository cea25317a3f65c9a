/*
 * Binds the history item as a horizontal row of past search names plus a clear icon. Each bind
 * builds a new layout manager and inner adapter over the item's rows. Taps on a name hand that row
 * to the callback, and taps on the clear icon are debounced before the callback is told, so the
 * owner decides how history is actually removed.
 */
package com.hk.zalratec.module.search.v2.binder

import ad.util.orEmpty
import ad.util.setClickDebounced
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.hk.zalratec.R
import com.hk.zalratec.sqlite.entry.DbSearchHistory
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemAdapter
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.dalreto.base.ui.widget.recycleview.rcy.RcyCommonAdapter
import com.dalreto.base.ui.widget.recycleview.rcy.RcyViewHolder

class SearchHistoryBinder(var callBack: SearchHistoryBinderCallBack? = null) :
    BaseItemAdapter<HistoryBinderItem>() {
    /**
     * Receives the taps from this item; with no callback set, taps do nothing.
     */
    interface SearchHistoryBinderCallBack {
        fun historyItemClick(obj: DbSearchHistory)
        fun onClearHistoryClick()
    }

    override fun convert(
        holder: BaseViewHolder,
        item: HistoryBinderItem,
        position: Int,
        list: MutableList<Any>?
    ) {
        val rv = holder.findView<RecyclerView>(R.id.recycler_view_history)
        val linearLayoutManager = LinearLayoutManager(mContextOnItemBinder)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rv.layoutManager = linearLayoutManager
        // A new adapter per bind means the row always reflects the history list of the item just
        // bound.
        rv?.adapter = object : RcyCommonAdapter<DbSearchHistory>(
            mContextOnItemBinder,
            item.history.orEmpty(), false, rv
        ) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_history
            }

            override fun onItemClickListener(position: Int, history: DbSearchHistory) {
                callBack?.historyItemClick(history)
            }

            override fun convert(holder: RcyViewHolder, t: DbSearchHistory, position: Int) {
                val tab = holder.findView<TextView>(R.id.tv_category)
                tab?.text = t.name
            }
        }

        // setClickDebounced filters rapid repeat taps so one clear request is sent per burst.
        holder.findView<ImageView>(R.id.iv_clear_history)?.let {
            it.setClickDebounced {
                callBack?.onClearHistoryClick()
            }
        }
    }

    override fun getViewLayoutId(): Int {
        return R.layout.binder_search_history
    }
}
