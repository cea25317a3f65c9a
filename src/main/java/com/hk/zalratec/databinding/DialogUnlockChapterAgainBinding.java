/*
 * Holds four views of one inflated layout as public final fields, set once through the protected
 * constructor.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeLinearLayout;
import com.dalreto.base.ui.widget.shape.ShapeTextView;

public abstract class DialogUnlockChapterAgainBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ShapeTextView confirmButton;

    @NonNull
    public final TextView messageView;

    /**
     * Views must come in parameter order: icon first, then two ShapeLinearLayout containers, then
     * title, button and message. Title and message are both TextView, so swapping them compiles
     * yet wires the wrong views.
     */
    protected DialogUnlockChapterAgainBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage, ShapeLinearLayout contentLayout, ShapeLinearLayout textContentLayout, TextView titleView, ShapeTextView confirmButton, TextView messageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleView = titleView;
        this.confirmButton = confirmButton;
        this.messageView = messageView;
    }

}
