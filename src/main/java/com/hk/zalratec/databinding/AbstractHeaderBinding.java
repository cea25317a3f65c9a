/*
 * Exposes the views of a header layout as public final fields of a ViewDataBinding subclass: two
 * icons, a title, a subtitle, an action button, two images and a back view. HeaderBindingImpl
 * fills them from its mapped bindings array and adds the rebind bookkeeping.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeTextView;

public abstract class AbstractHeaderBinding extends ViewDataBinding {

    @NonNull
    public final View container;
    @NonNull
    public final ImageView iconLeft;
    @NonNull
    public final ImageView iconRight;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ShapeTextView actionButton;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ImageView imBg;
    @NonNull
    public final ImageView imMain;
    @NonNull
    public final View tvBack;

    /**
     * The first view parameter is stored as container, so callers reach that view through
     * container, not view0; the rest map one to one by name.
     */
    protected AbstractHeaderBinding(Object bindingComponent, View root, int localFieldCount,
                                    View view0, ImageView iconLeft, ImageView iconRight, TextView titleView, ShapeTextView actionButton,
                                    TextView subtitleView, ImageView imBg, ImageView imMain, View tvBack) {
        super(bindingComponent, root, localFieldCount);
        this.container = view0;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.subtitleView = subtitleView;
        this.imBg = imBg;
        this.imMain = imMain;
        this.tvBack = tvBack;
    }
}
