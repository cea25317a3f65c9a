/*
 * Gives typed access to the seven views of a book item: a shaped cover image, its RelativeLayout
 * container and five text views. The protected constructor hands the root and observed-field count
 * to ViewDataBinding, then stores each view once, so the public fields stay fixed for the
 * binding's life.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class BookItemBinding extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView coverImage;

   @NonNull
    public final RelativeLayout itemLayout;

   @NonNull
    public final TextView titleText;

   @NonNull
    public final TextView authorText;

   @NonNull
    public final TextView categoryText;

   @NonNull
    public final TextView countText;

   @NonNull
    public final TextView statusText;

    /**
     * Only a subclass can call this, since the class is abstract. The four adjacent TextView
     * parameters compile in any order, so their order decides which of titleText through
     * statusText holds which view.
     */
    protected BookItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShapeableImageView coverImage
        , RelativeLayout itemLayout
        , TextView titleText
        , TextView authorText
        , TextView categoryText
        , TextView countText
        , TextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.itemLayout = itemLayout;
        this.titleText = titleText;
        this.authorText = authorText;
        this.categoryText = categoryText;
        this.countText = countText;
        this.statusText = statusText;
    }

}
