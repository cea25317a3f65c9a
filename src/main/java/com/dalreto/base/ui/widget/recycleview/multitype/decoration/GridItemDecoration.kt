/*
 * Adds horizontal gaps between grid columns and a fixed bottom gap under every item, working out
 * each item's column from its adapter position modulo the span count.
 */
package com.dalreto.base.ui.widget.recycleview.multitype.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridItemDecoration (
    private val spacing: Int,
    private val bottomSpacing: Int) : RecyclerView.ItemDecoration() {
    /**
     * Uses the grid's span count, or 1 for any other layout manager, so that every position then
     * falls into the first-column branch.
     */
    private fun getSpanCount(view:RecyclerView):Int{
        val layoutManager = view.layoutManager
        return if (layoutManager is GridLayoutManager) {
            layoutManager.spanCount
        } else {
            1
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        val spanCount = getSpanCount(parent)
        val itemCount = parent.adapter?.itemCount ?: 0
        val row = childAdapterPosition / spanCount // 当前行
        val lastRow = (itemCount - 1) / spanCount // 最后一行
        // Integer division, so a spacing of 5 gives 2. With span 3 and spacing 10, position 4 has
        // 4 % 3 = 1 and 5 % 3 = 2, so it takes the middle-column branch with 5 on each side.
        val halfSpacing = spacing / 2

            if (childAdapterPosition% spanCount == 0) {
                // 第一列只设置右间距
                outRect.right = halfSpacing
            } else if ((childAdapterPosition + 1) % spanCount == 0) {
                // 最后一列只设置左间距
                outRect.left = halfSpacing
                outRect.right = 0
            } else {
                // 中间列设置左右间距
                outRect.left = halfSpacing
                outRect.right = halfSpacing
            }


        // 所有项设置底部间距
        outRect.bottom = bottomSpacing
    }
}
