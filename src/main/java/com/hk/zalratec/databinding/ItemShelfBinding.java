/*
 * Keeps final references to the five views of a shelf item: a RecyclerView, a ShapeLinearLayout,
 * two TextViews and a plain View divider. Because the class is abstract with a protected
 * constructor, a subclass supplies the views in parameter order. The constructor forwards the
 * first three arguments to ViewDataBinding and stores the rest.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ItemShelfBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerItems;
    @NonNull
    public final com.dalreto.base.ui.widget.shape.ShapeLinearLayout layoutCard;
    @NonNull
    public final android.widget.TextView textName;
    @NonNull
    public final android.widget.TextView textDetail;
    @NonNull
    public final android.view.View viewDivider;
    /**
     * textName and textDetail share a type, so swapping them in a call still compiles, and each
     * field then silently points at the wrong view.
     */
    protected ItemShelfBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerItems
        , com.dalreto.base.ui.widget.shape.ShapeLinearLayout layoutCard
        , android.widget.TextView textName
        , android.widget.TextView textDetail
        , android.view.View viewDivider
    ) {
        // Runs first, as Java requires, passing the root view and the observed-field count to
        // ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerItems = recyclerItems;
        this.layoutCard = layoutCard;
        this.textName = textName;
        this.textDetail = textDetail;
        this.viewDivider = viewDivider;
    }
}
