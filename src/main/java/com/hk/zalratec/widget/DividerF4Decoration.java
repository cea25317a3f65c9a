/*
 * Reserves a thin gap below each list item except the last and paints it #F4F4F4. getItemOffsets
 * makes the room and onDraw fills it, and both skip the same positions.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a one-pixel #F4F4F4 line under every item of a vertical list but the last.
 */
public class DividerF4Decoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;

    public DividerF4Decoration(Context context) {
        paint.setColor(Color.parseColor("#F4F4F4"));
        // Half a dip, rounded: density 3 gives 3 * 0.5 + 0.5 = 2 px; density 0.75 gives 0.875,
        // which the cast turns into 0 and the max raises to 1.
        height = Math.max(1, (int) (context.getResources().getDisplayMetrics().density * 0.5f + 0.5f));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with NO_POSITION, such as ones being removed, get no gap, and neither does the
        // last adapter item.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, height);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            // The gap sits right under the child, from its bottom edge down by height, between the
            // list's side paddings.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
