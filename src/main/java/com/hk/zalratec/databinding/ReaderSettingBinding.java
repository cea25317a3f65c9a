/*
 * Holds typed references to the views of a reader settings layout: a ShapeTextView, two images, a
 * content LinearLayout, a ShapeRelativeLayout, a ToggleButton and five text views. A subclass
 * casts them out of the inflated tree and passes them to the protected constructor. The
 * constructor stores each view once, after ViewDataBinding takes the root.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeRelativeLayout;
import com.dalreto.base.ui.widget.shape.ShapeTextView;

public abstract class ReaderSettingBinding extends ViewDataBinding {

    @NonNull
    public final ShapeTextView actionText;

   @NonNull
    public final ImageView leftImage;

   @NonNull
    public final ImageView rightImage;

   @NonNull
    public final LinearLayout contentLayout;

   @NonNull
    public final ShapeRelativeLayout shapeLayout;

   /**
    * A ToggleButton keeps its own checked state, which callers read or set through this reference.
    */
   @NonNull
    public final ToggleButton toggleButton;

   @NonNull
    public final TextView textOne;

   @NonNull
    public final TextView textTwo;

   @NonNull
    public final TextView textThree;

   @NonNull
    public final TextView textFour;

   @NonNull
    public final TextView textFive;

    /**
     * Eleven views arrive in field order. The five TextViews are adjacent and share a type, so
     * their order here decides which view each of textOne through textFive holds.
     */
    protected ReaderSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShapeTextView actionText
        , ImageView leftImage
        , ImageView rightImage
        , LinearLayout contentLayout
        , ShapeRelativeLayout shapeLayout
        , ToggleButton toggleButton
        , TextView textOne
        , TextView textTwo
        , TextView textThree
        , TextView textFour
        , TextView textFive
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText = actionText;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.contentLayout = contentLayout;
        this.shapeLayout = shapeLayout;
        this.toggleButton = toggleButton;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
    }

}
