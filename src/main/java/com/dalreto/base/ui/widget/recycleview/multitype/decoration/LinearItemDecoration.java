/*
 * Adds spacing before every list item except the first. The gap goes on the top edge for a
 * vertical layout and on the left edge otherwise. The no-argument constructor leaves the spacing
 * at 0, so it adds no gap.
 */
package com.dalreto.base.ui.widget.recycleview.multitype.decoration;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 水平和垂直间隔
 *
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {
    // 方向
    private int orientation;
    //间隔
    private int spacing;

    public LinearItemDecoration() {
    }

    public LinearItemDecoration(int orientation, int spacing) {
        this.orientation = orientation;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 keeps a zero offset, so the gaps fall only between items and not before the
        // first one.
        int itemPosition = parent.getChildPosition(view);
        if (itemPosition != 0) {
            if (orientation == LinearLayout.VERTICAL) {
                outRect.top = spacing;
            } else {
                outRect.left = spacing;
            }
        }
    }

}
