/*
 * Holds final references to a list layout's RecyclerView, a content LinearLayout, an empty-state
 * image and two text views. The protected constructor passes the root and observed-field count to
 * ViewDataBinding, then stores the views once for the binding's life.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class NovelListBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView emptyImage;

   @NonNull
    public final RecyclerView recyclerView;

   @NonNull
    public final LinearLayout contentLayout;

   @NonNull
    public final TextView titleText;

   @NonNull
    public final TextView subtitleText;

    /**
     * The two TextView parameters sit side by side, so swapping them still compiles but puts each
     * view in the other's field.
     */
    protected NovelListBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView emptyImage
        , RecyclerView recyclerView
        , LinearLayout contentLayout
        , TextView titleText
        , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyImage = emptyImage;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
