/*
 * Wraps an image-and-label item layout, exposing its ImageView and TextView as final fields that
 * the protected constructor sets once, after ViewDataBinding receives the root.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemImageTextBinding extends ViewDataBinding {

    @NonNull
    public final ImageView coverImage;

   @NonNull
    public final TextView nameText;

    protected ItemImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView coverImage
        , TextView nameText
    ) {
        // ViewDataBinding takes the root and the field count before the two views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.nameText = nameText;
    }

}
