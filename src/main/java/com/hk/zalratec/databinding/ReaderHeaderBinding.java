/*
 * Exposes a reader header layout: its ShapeConstraintLayout root, a RecyclerView and two text
 * views. The protected constructor stores each in a final field once ViewDataBinding has received
 * the root.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreto.base.ui.widget.shape.ShapeConstraintLayout;

public abstract class ReaderHeaderBinding extends ViewDataBinding {

    @NonNull
    public final ShapeConstraintLayout rootLayout;

   @NonNull
    public final RecyclerView recyclerView;

   @NonNull
    public final TextView leftText;

   @NonNull
    public final TextView rightText;

    /**
     * The root is also passed in as rootLayout, so it can be reached through a typed public field
     * as well as through getRoot.
     */
    protected ReaderHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShapeConstraintLayout rootLayout
        , RecyclerView recyclerView
        , TextView leftText
        , TextView rightText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.leftText = leftText;
        this.rightText = rightText;
    }

}
