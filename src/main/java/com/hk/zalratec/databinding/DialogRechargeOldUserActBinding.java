/*
 * Exposes the views of the returning-user recharge dialog as public final fields. A subclass finds
 * the views and passes them to the protected constructor, which stores a chosen set once,
 * including an OriginPriceTextView for the original price.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.hk.zalratec.widget.OriginPriceTextView;
import com.dalreto.base.ui.widget.NestRadioGroup;
import com.dalreto.base.ui.widget.shape.ShapeTextView;

public abstract class DialogRechargeOldUserActBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final RadioButton radioAli;

    @NonNull
    public final RadioButton radioWx;


    @NonNull
    public final NestRadioGroup payMethodGroup;


    @NonNull
    public final TextView comboDescText;
    @NonNull
    public final TextView comboNameText;

    @NonNull
    public final OriginPriceTextView originPriceText;

    @NonNull
    public final CheckBox policyCheckBox;

    @NonNull
    public final TextView realPriceText;

    @NonNull
    public final ShapeTextView rechargeButton;

    @NonNull
    public final android.widget.RadioButton rbAli;

    @NonNull
    public final android.widget.RadioButton rbWx;

    @NonNull
    public final com.dalreto.base.ui.widget.shape.ShapeTextView tvRecharge;

    @NonNull
    public final android.widget.ImageView ivClose;

    /**
     * Arguments are matched only by position across many TextView, ShapeTextView and RadioButton
     * parameters, so the subclass's argument order has to follow this list exactly, or views of
     * the same type land in the wrong fields without a compile error.
     */
    protected DialogRechargeOldUserActBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeTextView bg, ShapeTextView bgCombo, ImageView imTop, ImageView closeIcon, RadioButton radioAli, RadioButton radioWx, NestRadioGroup payMethodGroup, Space space1, ShapeTextView topBg, TextView tvOne, TextView tv1, TextView tvTwo, TextView comboDescText, TextView comboNameText, ShapeTextView tvLabel, OriginPriceTextView originPriceText, CheckBox policyCheckBox, TextView realPriceText, ShapeTextView rechargeButton, TextView tvYuan,
            android.widget.RadioButton rbAli,
            android.widget.RadioButton rbWx,
            com.dalreto.base.ui.widget.shape.ShapeTextView tvRecharge,
            android.widget.ImageView ivClose) {
        // The superclass receives the root and the observed-field count before any view field is
        // set.
        super(_bindingComponent, _root, _localFieldCount);
        // These four come after the layout views in the parameter list, so the subclass passes
        // them last.
        this.rbAli = rbAli;
        this.rbWx = rbWx;
        this.tvRecharge = tvRecharge;
        this.ivClose = ivClose;
        this.closeIcon = closeIcon;
        this.radioAli = radioAli;
        this.radioWx = radioWx;
        this.payMethodGroup = payMethodGroup;
        this.comboDescText = comboDescText;
        this.comboNameText = comboNameText;
        this.originPriceText = originPriceText;
        this.policyCheckBox = policyCheckBox;
        this.realPriceText = realPriceText;
        this.rechargeButton = rechargeButton;
    }

}
