/*
 * Supplies tag views and owns the selected positions. The adapter has a single listener slot,
 * which TagFlowLayout fills in setAdapter. It rebuilds its children on each notifyDataChanged and
 * reads and edits the selected set directly.
 */
package com.core.library.widget.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The tags of a {@link TagFlowLayout}: one view per item, and the positions shown selected.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;
    private final Set<Integer> selected = new HashSet<>();
    private OnDataChangedListener listener;

    public TagAdapter(List<T> datas) {
        // A null list becomes an empty one, so getCount returns 0 and no tags are built. A given
        // list is kept as is, so later edits to it show after notifyDataChanged.
        this.datas = datas == null ? new ArrayList<>() : datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /**
     * Shows exactly these positions selected.
     */
    public void setSelectedPosition(int... positions) {
        selected.clear();
        for (int position : positions) {
            selected.add(position);
        }
        notifyDataChanged();
    }

    /**
     * Returns the live set, which TagFlowLayout changes in place on each tap.
     */
    Set<Integer> getSelected() {
        return selected;
    }

    public void notifyDataChanged() {
        if (listener != null) {
            listener.onChanged();
        }
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    interface OnDataChangedListener {
        void onChanged();
    }
}
