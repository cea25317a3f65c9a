package com.dalreto.base.ui.widget.recycleview.multitype;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The binder base that the load-more footer extends; it registers into a {@link MultiTypeAdapter}
 * like any {@link ItemViewBinder}.
 */
public abstract class ItemBinder<T, VH extends RecyclerView.ViewHolder> extends ItemViewBinder<T, VH> {
}
