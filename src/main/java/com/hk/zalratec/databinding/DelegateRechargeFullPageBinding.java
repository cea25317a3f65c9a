/*
 * Holds typed references to the views of a full-page recharge layout, including a recharge list, a
 * coupon area and a radio group of payment choices, so callers can reach them without searching
 * the view tree. The abstract class only stores the views a subclass passes to its constructor.
 * Every field is final and marked non-null, so each is set once during construction and stays
 * fixed for the binding's life.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hk.zalratec.module.recharge.v2.recharge_list.CouponTimeView;
import com.dalreto.base.ui.widget.NestRadioGroup;

/**
 * Extends ViewDataBinding, which supplies root handling and rebind scheduling; this class declares
 * no binding variables of its own, so callers work only through the public view fields.
 */
public abstract class DelegateRechargeFullPageBinding extends ViewDataBinding {

    @NonNull
    public final com.dalreto.base.ui.widget.shape.ShapeTextView bgPayMethod;
    @NonNull
    public final com.dalreto.base.ui.widget.shape.ShapeTextView btnRecharge;
    @NonNull
    public final com.dalreto.base.ui.widget.shape.ShapeLinearLayout flRecharge;
    @NonNull
    public final ImageView imClose;
    @NonNull
    public final ImageView imNotice;
    @NonNull
    public final CouponTimeView layoutCoupon;
    @NonNull
    public final com.dalreto.base.ui.widget.shape.ShapeConstraintLayout layoutCouponBg;
    @NonNull
    public final LinearLayout llAutoBuy;
    @NonNull
    public final com.dalreto.base.ui.widget.shape.ShapeLinearLayout llDesc;
    @NonNull
    public final LinearLayout llNotAutoBuy;
    @NonNull
    public final RadioButton rbAli;
    @NonNull
    public final RadioButton rbWx;
    @NonNull
    public final NestRadioGroup rgPayMethod;
    @NonNull
    public final RelativeLayout rlAli;
    @NonNull
    public final RelativeLayout rlWx;
    @NonNull
    public final RecyclerView rvRecharge;
    @NonNull
    public final com.dalreto.base.ui.widget.shape.ShapeConstraintLayout sclRecharge;
    /**
     * Typed CheckBox; the subclass fills it from the view whose id is tv_policy, so that view must
     * really be a CheckBox.
     */
    @NonNull
    public final CheckBox cbPolicy;
    @NonNull
    public final com.dalreto.base.ui.widget.shape.ShapeTextView tvTitle;
    @NonNull
    public final TextView tvUnderPrice;

    /**
     * The first three arguments go to the superclass; the rest are one view per field, in
     * declaration order except that cbPolicy follows sclRecharge. Several neighbours share a type,
     * such as rbAli and rbWx or rlAli and rlWx, so a swapped argument would still compile but bind
     * the wrong view.
     */
    protected DelegateRechargeFullPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              com.dalreto.base.ui.widget.shape.ShapeTextView bgPayMethod, com.dalreto.base.ui.widget.shape.ShapeTextView btnRecharge,
                                              com.dalreto.base.ui.widget.shape.ShapeLinearLayout flRecharge, ImageView imClose, ImageView imNotice,
                                              CouponTimeView layoutCoupon, com.dalreto.base.ui.widget.shape.ShapeConstraintLayout layoutCouponBg,
                                              LinearLayout llAutoBuy, com.dalreto.base.ui.widget.shape.ShapeLinearLayout llDesc,
                                              LinearLayout llNotAutoBuy, RadioButton rbAli, RadioButton rbWx, NestRadioGroup rgPayMethod,
                                              RelativeLayout rlAli, RelativeLayout rlWx, RecyclerView rvRecharge, com.dalreto.base.ui.widget.shape.ShapeConstraintLayout sclRecharge, CheckBox cbPolicy, com.dalreto.base.ui.widget.shape.ShapeTextView tvTitle, TextView tvUnderPrice) {
        // Java requires the superclass to be set up first; it records the root view and the local
        // field count before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.bgPayMethod = bgPayMethod;
        this.btnRecharge = btnRecharge;
        this.flRecharge = flRecharge;
        this.imClose = imClose;
        this.imNotice = imNotice;
        this.layoutCoupon = layoutCoupon;
        this.layoutCouponBg = layoutCouponBg;
        this.llAutoBuy = llAutoBuy;
        this.llDesc = llDesc;
        this.llNotAutoBuy = llNotAutoBuy;
        this.rbAli = rbAli;
        this.rbWx = rbWx;
        this.rgPayMethod = rgPayMethod;
        this.rlAli = rlAli;
        this.rlWx = rlWx;
        this.rvRecharge = rvRecharge;
        this.sclRecharge = sclRecharge;
        this.cbPolicy = cbPolicy;
        this.tvTitle = tvTitle;
        this.tvUnderPrice = tvUnderPrice;
    }


}
