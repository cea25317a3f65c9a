/*
 * onChanged rebuilds every tag child from the adapter and marks a view selected when its position
 * is in the adapter's set. Each tap goes to onTagTap, which edits that set under maxSelectCount,
 * refreshes the selected state of every child, then calls the listener. Selection lives in the
 * adapter, so it survives a rebuild.
 */
package com.core.library.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Set;

/**
 * A flow layout of tags given by a {@link TagAdapter}. A tap selects the tag (with at most
 * maxSelectCount selected; with 1, the tap moves the selection) and is passed to the listener.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter<?> adapter;
    /**
     * Any negative value means no limit. 0 lets taps only deselect, since nothing new can be
     * added.
     */
    private int maxSelectCount = -1;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    /**
     * At most count tags selected at once; -1 for no limit.
     */
    public void setMaxSelectCount(int count) {
        this.maxSelectCount = count;
    }

    /**
     * The adapter must be non-null here. This layout registers itself on the adapter and builds
     * the tags at once.
     */
    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this);
        onChanged();
    }

    @Override
    public void onChanged() {
        // Views are removed even when no adapter is set, which leaves the layout empty.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = viewAt(this, adapter, i);
            // The index is copied to a final local so that each click lambda keeps its own
            // position.
            final int position = i;
            tag.setSelected(adapter.getSelected().contains(i));
            tag.setOnClickListener(v -> onTagTap(v, position));
            addView(tag);
        }
    }

    private static <T> View viewAt(FlowLayout parent, TagAdapter<T> adapter, int position) {
        return adapter.getView(parent, position, adapter.getItem(position));
    }

    private void onTagTap(View view, int position) {
        Set<Integer> selected = adapter.getSelected();
        if (!selected.contains(position)) {
            // With a limit of 1, tapping an unselected tag clears the old one first, so the
            // selection moves. Tapping the selected tag keeps it, because the else branch skips
            // removal. Example: limit 2 with {0,1} selected: tapping 3 changes nothing, and
            // tapping 1 leaves {0}.
            if (maxSelectCount == 1) {
                selected.clear();
            }
            if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
                selected.add(position);
            }
        } else if (maxSelectCount != 1) {
            selected.remove(position);
        }
        // The child index equals the adapter position because onChanged adds one child per
        // position, in order.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(selected.contains(i));
        }
        // The listener runs after the selection has changed, and its return value is ignored.
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(view, position, this);
        }
    }
}
