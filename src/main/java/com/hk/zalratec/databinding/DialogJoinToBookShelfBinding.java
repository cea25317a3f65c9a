/*
 * Holds eleven views of one inflated layout as public final fields, among them a container, two
 * images, six ShapeTextViews and two texts, all set once through the protected constructor by
 * DialogJoinToBookShelfBindingImpl.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeConstraintLayout;
import com.dalreto.base.ui.widget.shape.ShapeTextView;

public abstract class DialogJoinToBookShelfBinding extends ViewDataBinding {

    @NonNull
    public final ShapeTextView confirmButton;

    @NonNull
    public final ShapeTextView cancelButton;

    @NonNull
    public final ImageView closeImage;

    /**
     * Filled from slot 0, the root of the mapped tree, so this field is the binding's root view
     * and not a child.
     */
    @NonNull
    public final ShapeConstraintLayout contentLayout;

    @NonNull
    public final ShapeTextView titleButton;

    @NonNull
    public final ShapeTextView messageButton;

    @NonNull
    public final ShapeTextView secondaryButton;

    @NonNull
    public final ShapeTextView tipButton;

    @NonNull
    public final android.widget.ImageView imCover;

    @NonNull
    public final android.widget.TextView tvExit;

    @NonNull
    public final android.widget.TextView tvJoinBookShelf;

    /**
     * Arguments must follow the parameter order: the Impl passes slots 4, 6, 1, 0, 3, 5, 7 and 2
     * for the first eight view parameters, then 8 to 10 for imCover, tvExit and tvJoinBookShelf.
     */
    protected DialogJoinToBookShelfBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeTextView confirmButton, ShapeTextView cancelButton, ImageView closeImage, ShapeConstraintLayout contentLayout, ShapeTextView titleButton, ShapeTextView messageButton, ShapeTextView secondaryButton, ShapeTextView tipButton,
            android.widget.ImageView imCover,
            android.widget.TextView tvExit,
            android.widget.TextView tvJoinBookShelf) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imCover = imCover;
        this.tvExit = tvExit;
        this.tvJoinBookShelf = tvJoinBookShelf;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.closeImage = closeImage;
        this.contentLayout = contentLayout;
        this.titleButton = titleButton;
        this.messageButton = messageButton;
        this.secondaryButton = secondaryButton;
        this.tipButton = tipButton;
    }

}
