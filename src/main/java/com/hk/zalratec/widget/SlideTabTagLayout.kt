/*
 * Horizontal tab strip built on RecyclerView. setData builds a new layout manager and adapter and
 * resets the selection to 0. Item clicks go to selectItem, which rebinds the old and new rows,
 * scrolls so neighbouring tabs come into view, and reports the new index to listener. slideAdapter
 * supplies layouts and binding; when it is unset, rows use simple_list_item_1 with nothing bound.
 * setData must run before any selection, because selectItem dereferences layoutManager with !!.
 */
package com.hk.zalratec.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.ScreenUtils
import com.dalreto.base.ui.widget.recycleview.rcy.RcyCommonAdapter
import com.dalreto.base.ui.widget.recycleview.rcy.RcyViewHolder
import ad.util.orEmpty
import kotlin.math.max
import kotlin.math.min

class SlideTabTagLayout(
    private val mContext: Context,
    attrs: AttributeSet?
) : RecyclerView(mContext, attrs) {
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: RcyCommonAdapter<String>? = null
    var slideAdapter: SlideTabAdapter? = null
    var selectPoint = 0
    var listener: ((point: Int) -> Unit)? = null

    private fun selectItem(point: Int) {
        // Tapping the tab that is already selected does nothing, and the listener is not called.
        if (point != selectPoint) {
            val oldPoint = selectPoint
            selectPoint = point
            // Both rows are rebound, so convert sees the new selectPoint and passes select=false
            // to the old row and select=true to the new one.
            adapter?.notifyItemChanged(oldPoint)
            adapter?.notifyItemChanged(selectPoint)
            //自动滚动view
            val temp = layoutManager!!.findViewByPosition(selectPoint)
            // When the selected row is not laid out, findViewByPosition returns null: scrolling is
            // skipped, but the listener still fires.
            if (temp != null) {
                val location = IntArray(2)
                temp.getLocationInWindow(location) //获取在当前窗口内的绝对坐标
                // If the row's left edge lies in the left half of the screen, the strip scrolls
                // toward two tabs earlier; otherwise toward two tabs later, clamped to the list.
                // For example, with 10 tabs, tapping index 8 on the right gives min(9, 10) = 9,
                // and tapping index 1 on the left gives max(0, -1) = 0.
                if (location[0] <= ScreenUtils.dp2pxScreenWidth(0.5f)) {  //根据选中项的横向位置决定滚动方向
                    scrollToPosition(max(0, min((adapter?.getmDatas()?.size?:0) - 1, selectPoint - 2)))
                } else {
                    scrollToPosition(max(0, min((adapter?.getmDatas()?.size?:0) - 1, selectPoint + 2)))
                }
            }
            listener?.invoke(selectPoint)
        }
    }

    fun setData(part: List<String>) {
        // The selection is reset without calling the listener.
        selectPoint = 0
        layoutManager = LinearLayoutManager(mContext)
        layoutManager!!.orientation = LinearLayoutManager.HORIZONTAL
        setLayoutManager(layoutManager)
        val data = part.orEmpty()
        adapter = object : RcyCommonAdapter<String>(mContext, data, false, this) {

            override fun onItemClickListener(p: Int, item: String) {
                super.onItemClickListener(p, item)
                selectItem(p)
            }

            override fun convert(holder: RcyViewHolder, item: String, p: Int) {
                slideAdapter?.convert(holder, item, p, p == selectPoint)
            }

            override fun getLayoutId(p: Int): Int {
                return slideAdapter?.getLayoutId(p) ?: android.R.layout.simple_list_item_1
            }
        }
        setAdapter(adapter)
        clipChildren = true
    }
}
