/*
 * Row holder that caches child views by id and can carry a data binding created from the row's
 * root.
 */
package com.dalreto.base.ui.widget.recycleview.multitype.m;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 缓存子View并可持有DataBinding的ViewHolder
 */
public class BinderViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views;

    private ViewDataBinding binding;

    public BinderViewHolder(View itemView) {
        super(itemView);
        views = new SparseArray<>();
        itemView.getContext();
    }


    @SuppressWarnings("unchecked")
    public <Binding extends ViewDataBinding> Binding getBinding() {
        // Returns null for holders built from a plain View; the cast is unchecked, so the caller's
        // type argument must match the real binding.
        return (Binding) (null != binding ? binding : null);
    }

    /**
     * Looks up each id once with findViewById and caches it; a missing view is stored as null,
     * which SparseArray.get also returns, so it is searched again next time.
     */
    public <TView extends View> TView getView(int viewId) {
        View view = views.get(viewId);
        if (null == view) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (TView) view;
    }


    public BinderViewHolder(ViewDataBinding binding) {
        this(binding.getRoot());
        this.binding = binding;
    }

}
