/*
 * RecyclerView decoration that adds a fixed gap after every item: below it when vertical is true,
 * to its right otherwise. Both fields are package-private with no constructor, so they are
 * assigned from within the package; left at their defaults, the offset is 0.
 */
package com.hk.draberex.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int spacing;
    boolean vertical;
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // For example, with spacing 16 and vertical true, every item, the last included, gets 16
        // pixels below it and no other offset.
        if(vertical){
            outRect.bottom = spacing;
        }
        else{
            outRect.right = spacing;
        }
    }
}
