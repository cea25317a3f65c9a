/*
 * Exposes the views of a recharge dialog as public final fields: a check box, the root
 * ShapeConstraintLayout, payment radio buttons in a NestRadioGroup, a RecyclerView list and
 * several ShapeTextView buttons. A subclass finds these views and passes them to the protected
 * constructor, which stores each of the 17 parameters once; after that the fields never change.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreto.base.ui.widget.NestRadioGroup;
import com.dalreto.base.ui.widget.shape.ShapeConstraintLayout;
import com.dalreto.base.ui.widget.shape.ShapeTextView;

public abstract class DialogRechargeSpBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ShapeConstraintLayout rootLayout;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final RadioButton radioButtonFirst;

    @NonNull
    public final RadioButton radioButtonSecond;
    @NonNull
    public final NestRadioGroup payMethodGroup;

    @NonNull
    public final RecyclerView optionList;

    @NonNull
    public final ShapeTextView firstButton;

    @NonNull
    public final ShapeTextView secondButton;

    @NonNull
    public final ShapeTextView thirdButton;

    @NonNull
    public final ShapeTextView fourthButton;

    @NonNull
    public final com.dalreto.base.ui.widget.shape.ShapeTextView tvPrice;

    @NonNull
    public final com.dalreto.base.ui.widget.shape.ShapeTextView tvNotice;

    @NonNull
    public final android.widget.ImageView imClose;

    @NonNull
    public final com.dalreto.base.ui.widget.shape.ShapeTextView tvToRecharge;

    @NonNull
    public final android.widget.RadioButton rbWx;

    @NonNull
    public final android.widget.RadioButton rbAli;

    /**
     * Arguments are matched only by position, and the ShapeTextView, RadioButton and ImageView
     * parameters each repeat a type, so a subclass must pass them in this exact order; a swap
     * compiles but binds the wrong view.
     */
    protected DialogRechargeSpBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox, ShapeConstraintLayout rootLayout, ImageView closeIcon, RadioButton radioButtonFirst, RadioButton radioButtonSecond, NestRadioGroup payMethodGroup, RecyclerView optionList, ShapeTextView firstButton, ShapeTextView secondButton, ShapeTextView thirdButton, ShapeTextView fourthButton,
            com.dalreto.base.ui.widget.shape.ShapeTextView tvPrice,
            com.dalreto.base.ui.widget.shape.ShapeTextView tvNotice,
            android.widget.ImageView imClose,
            com.dalreto.base.ui.widget.shape.ShapeTextView tvToRecharge,
            android.widget.RadioButton rbWx,
            android.widget.RadioButton rbAli) {
        // The superclass is given the root and the observed-field count before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        // The six trailing parameters are assigned first here, but their place at the end of the
        // parameter list still decides where a subclass passes them.
        this.tvPrice = tvPrice;
        this.tvNotice = tvNotice;
        this.imClose = imClose;
        this.tvToRecharge = tvToRecharge;
        this.rbWx = rbWx;
        this.rbAli = rbAli;
        this.checkBox = checkBox;
        this.rootLayout = rootLayout;
        this.closeIcon = closeIcon;
        this.radioButtonFirst = radioButtonFirst;
        this.radioButtonSecond = radioButtonSecond;
        this.payMethodGroup = payMethodGroup;
        this.optionList = optionList;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
    }

}
