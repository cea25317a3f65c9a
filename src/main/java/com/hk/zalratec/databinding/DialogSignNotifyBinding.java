/*
 * Holds three image views of one inflated layout as public final fields, set once through the
 * protected constructor by DialogSignNotifyBindingImpl; callers set the images directly.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSignNotifyBinding extends ViewDataBinding {

    @NonNull
    public final ImageView topImage;

    @NonNull
    public final ImageView bottomImage;

    @NonNull
    public final android.widget.ImageView ivClose;

    /**
     * The Impl passes slots 1, 2 and 3, in that order.
     */
    protected DialogSignNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView topImage, ImageView bottomImage,
            android.widget.ImageView ivClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.topImage = topImage;
        this.bottomImage = bottomImage;
    }

}
