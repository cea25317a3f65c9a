/*
 * Holds fifteen views of one inflated layout as public final fields: two radio buttons, a
 * NestRadioGroup, two option containers, price texts, a check box, a pay button and further
 * containers and images. All are set once by the protected constructor with views
 * DialogRechargeActBBindingImpl has cast from its mapped array. Callers drive the views directly;
 * nothing here reacts to selection or check changes.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.widget.OriginPriceTextView;
import com.dalreto.base.ui.widget.NestRadioGroup;
import com.dalreto.base.ui.widget.shape.ShapeTextView;

public abstract class DialogRechargeActBBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeImage;

    /**
     * Filled from mapped slot 13; secondRadio comes from slot 15.
     */
    @NonNull
    public final RadioButton firstRadio;

    @NonNull
    public final RadioButton secondRadio;

    /**
     * Filled from slot 11, with firstOption and secondOption from slots 12 and 14.
     */
    @NonNull
    public final NestRadioGroup radioGroup;

    @NonNull
    public final RelativeLayout firstOption;

    @NonNull
    public final RelativeLayout secondOption;

    @NonNull
    public final TextView priceView;

    /**
     * Filled from slot 10 as an OriginPriceTextView, so the view at that id must be that subclass,
     * not a plain TextView.
     */
    @NonNull
    public final OriginPriceTextView originPriceView;

    @NonNull
    public final CheckBox agreeCheckBox;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final ShapeTextView payButton;

    @NonNull
    public final android.widget.RelativeLayout rlAli;

    @NonNull
    public final android.widget.RelativeLayout rlWx;

    @NonNull
    public final android.widget.TextView tvRecharge;

    @NonNull
    public final android.widget.ImageView ivClose;

    /**
     * Argument order is the contract with the Impl: it passes slots 1 to 17, in non-sequential
     * order, for the first seventeen view parameters, then slots 18 to 21 for rlAli, rlWx,
     * tvRecharge and ivClose.
     */
    protected DialogRechargeActBBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeTextView cancelButton, ShapeTextView btnReject, ImageView dialogIc, ImageView closeImage, ShapeTextView payTypesButton, RadioButton firstRadio, RadioButton secondRadio, NestRadioGroup radioGroup, RelativeLayout firstOption, RelativeLayout secondOption, Space optionDivider, TextView priceView, OriginPriceTextView originPriceView, CheckBox agreeCheckBox, TextView descriptionView, ShapeTextView payButton, TextView payOptionsTitle,
            android.widget.RelativeLayout rlAli,
            android.widget.RelativeLayout rlWx,
            android.widget.TextView tvRecharge,
            android.widget.ImageView ivClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlAli = rlAli;
        this.rlWx = rlWx;
        this.tvRecharge = tvRecharge;
        this.ivClose = ivClose;
        this.closeImage = closeImage;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.radioGroup = radioGroup;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.priceView = priceView;
        this.originPriceView = originPriceView;
        this.agreeCheckBox = agreeCheckBox;
        this.descriptionView = descriptionView;
        this.payButton = payButton;
    }

}
