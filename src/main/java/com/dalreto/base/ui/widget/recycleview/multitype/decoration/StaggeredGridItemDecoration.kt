/*
 * Gives staggered-grid items half-spacing gaps on their inner sides and a fixed bottom gap,
 * choosing the column from the adapter position modulo the span count.
 */
package com.dalreto.base.ui.widget.recycleview.multitype.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class StaggeredGridItemDecoration(
  private var spacing: Int = 0,
  private var bottomSpacing: Int = 0
) : RecyclerView.ItemDecoration() {

  /**
   * Falls back to 1 for layout managers that are not staggered grids, which puts every item in the
   * first-column branch.
   */
  private fun getSpanCount(view: RecyclerView): Int {
    val layoutManager = view.layoutManager
    if (layoutManager is StaggeredGridLayoutManager) {
      return layoutManager.spanCount
    }
    return 1
  }

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    val childAdapterPosition = parent.getChildAdapterPosition(view)
    val spanCount = getSpanCount(parent)
    val itemCount = parent.adapter?.itemCount ?: 0
    val row = childAdapterPosition / spanCount // 当前行
    val lastRow = (itemCount - 1) / spanCount // 最后一行
    val halfSpacing = spacing / 2
    // With span 2, the first test catches even positions and the second catches odd ones, so the
    // middle-column branch is reached only when the span exceeds 2.
    if (childAdapterPosition % spanCount == 0) {
      // 第一列只设置右间距
      outRect.right = halfSpacing
    } else if ((childAdapterPosition + 1) % spanCount == 0) {
      // 最后一列只设置左间距
      outRect.left = halfSpacing
    } else {
      // 中间列设置左右间距
      outRect.left = halfSpacing
      outRect.right = halfSpacing
    }
    // 所有项设置底部间距
    outRect.bottom = bottomSpacing
  }
}
