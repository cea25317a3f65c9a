/*
 * Keeps final references to the five text views of a title item. textAction is a ShapeTextView and
 * the other four are plain TextViews. Since the class is abstract with a protected constructor, a
 * subclass passes the views in. The constructor forwards the binding component, root and
 * observed-field count to ViewDataBinding and stores each view once.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ItemTitleBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView textTitle;
    @NonNull
    public final com.dalreto.base.ui.widget.shape.ShapeTextView textAction;
    @NonNull
    public final android.widget.TextView textPrice;
    @NonNull
    public final android.widget.TextView textCount;
    @NonNull
    public final android.widget.TextView textLabel;
    /**
     * textTitle, textPrice, textCount and textLabel are all TextView, so only parameter position
     * ties each one to its view; swapping two still compiles.
     */
    protected ItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView textTitle
        , com.dalreto.base.ui.widget.shape.ShapeTextView textAction
        , android.widget.TextView textPrice
        , android.widget.TextView textCount
        , android.widget.TextView textLabel
    ) {
        // Must run first. The fields below are final and assigned only here, so the views stay
        // fixed for the binding's lifetime.
        super(_bindingComponent, _root, _localFieldCount);
        this.textTitle = textTitle;
        this.textAction = textAction;
        this.textPrice = textPrice;
        this.textCount = textCount;
        this.textLabel = textLabel;
    }
}
