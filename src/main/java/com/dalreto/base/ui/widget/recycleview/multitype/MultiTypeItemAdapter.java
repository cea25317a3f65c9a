package com.dalreto.base.ui.widget.recycleview.multitype;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The binder for one item type, as the apapter binders extend it; it registers into a
 * {@link MultiTypeAdapter} like any {@link ItemViewBinder}.
 */
public abstract class MultiTypeItemAdapter<T, VH extends RecyclerView.ViewHolder> extends ItemViewBinder<T, VH> {
}
