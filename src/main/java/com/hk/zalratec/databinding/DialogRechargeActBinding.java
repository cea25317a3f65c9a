/*
 * Exposes the views of the recharge-activity dialog as public final fields so callers reach them
 * without looking them up by id. A subclass finds the views and passes them to the protected
 * constructor, which stores a chosen set of them once; after that the fields never change.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.NestRadioGroup;
import com.dalreto.base.ui.widget.shape.ShapeTextView;

public abstract class DialogRechargeActBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final RadioButton radioAli;

    @NonNull
    public final RadioButton radioWx;


    @NonNull
    public final NestRadioGroup payMethodGroup;


    @NonNull
    public final RelativeLayout aliLayout;

    @NonNull
    public final RelativeLayout wxLayout;

    @NonNull
    public final TextView comboNameText;

    @NonNull
    public final TextView originPriceText;

    @NonNull
    public final CheckBox policyCheckBox;

    @NonNull
    public final TextView realPriceText;

    @NonNull
    public final ShapeTextView rechargeButton;

    @NonNull
    public final com.dalreto.base.ui.widget.shape.ShapeTextView tvRecharge;

    @NonNull
    public final android.widget.RelativeLayout rlAli;

    @NonNull
    public final android.widget.RelativeLayout rlWx;

    @NonNull
    public final android.widget.ImageView ivClose;

    /**
     * Arguments are matched by position only, and many parameters share a type, so a subclass that
     * swaps two TextViews or two RadioButtons still compiles but fills the fields with the wrong
     * views.
     */
    protected DialogRechargeActBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeTextView bg, ShapeTextView bgComboOrigin, ShapeTextView bgComboReal, ImageView imTop, ImageView closeIcon, RadioButton radioAli, RadioButton radioWx, NestRadioGroup payMethodGroup, RelativeLayout aliLayout, RelativeLayout wxLayout, TextView tvOne, TextView tvTwo, TextView comboNameText, TextView tvOrigin2, TextView originPriceText, CheckBox policyCheckBox, TextView realPriceText, ShapeTextView rechargeButton, TextView tvYuan, TextView tvYuanOrigin,
            com.dalreto.base.ui.widget.shape.ShapeTextView tvRecharge,
            android.widget.RelativeLayout rlAli,
            android.widget.RelativeLayout rlWx,
            android.widget.ImageView ivClose) {
        // The superclass receives the root view and the number of observed local fields before any
        // view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        // These four are listed after the layout views in the parameter list, so the subclass
        // passes them last.
        this.tvRecharge = tvRecharge;
        this.rlAli = rlAli;
        this.rlWx = rlWx;
        this.ivClose = ivClose;
        this.closeIcon = closeIcon;
        this.radioAli = radioAli;
        this.radioWx = radioWx;
        this.payMethodGroup = payMethodGroup;
        this.aliLayout = aliLayout;
        this.wxLayout = wxLayout;
        this.comboNameText = comboNameText;
        this.originPriceText = originPriceText;
        this.policyCheckBox = policyCheckBox;
        this.realPriceText = realPriceText;
        this.rechargeButton = rechargeButton;
    }

}
