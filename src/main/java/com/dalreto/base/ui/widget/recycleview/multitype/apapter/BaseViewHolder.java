/*
 * Holds one RecyclerView row, optionally together with its data-binding object, and caches child
 * views after the first lookup by id.
 */
package com.dalreto.base.ui.widget.recycleview.multitype.apapter;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private ViewDataBinding binding;
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(ViewDataBinding binding) {
        this(binding.getRoot());
        this.binding = binding;
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
        itemView.getContext();
    }

    public <Binding extends ViewDataBinding> Binding getBinding() {
        // Returns null for holders built from a plain View.
        return binding != null ? (Binding) binding : null;
    }

    /**
     * A lookup that finds nothing also stores null, so the next call misses the cache and searches
     * again.
     */
    public <TView extends View> TView findView(int id) {
        View view = this.views.get(id);
        if (view == null) {
            view = this.itemView.findViewById(id);
            this.views.put(id, view);
        }

        return (TView) view;
    }
}
