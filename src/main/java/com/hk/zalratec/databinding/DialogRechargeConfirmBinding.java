/*
 * Exposes the recharge confirmation dialog's buttons and subtitle as public final fields, which
 * the protected constructor sets once from the views a subclass finds.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeTextView;

public abstract class DialogRechargeConfirmBinding extends ViewDataBinding {

    @NonNull
    public final ShapeTextView cancelButton;

    @NonNull
    public final TextView subTitleText;

    @NonNull
    public final ShapeTextView sureButton;
    @NonNull
    public final com.dalreto.base.ui.widget.shape.ShapeTextView tvCancel;

    @NonNull
    public final com.dalreto.base.ui.widget.shape.ShapeTextView tvSure;

    /**
     * Arguments match by position, and the ShapeTextView parameters are interchangeable to the
     * compiler, so a swapped order would put the cancel view in a sure field or the reverse.
     */
    protected DialogRechargeConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeTextView cancelButton, TextView subTitleText, ShapeTextView sureButton, TextView tvTitle,
            com.dalreto.base.ui.widget.shape.ShapeTextView tvCancel,
            com.dalreto.base.ui.widget.shape.ShapeTextView tvSure) {
        // The superclass is given the root and the count of observed local fields before the view
        // fields are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvSure = tvSure;
        this.cancelButton = cancelButton;
        this.subTitleText = subTitleText;
        this.sureButton = sureButton;
    }

}
