/*
 * Declares typed references to the views of a recharge page layout that holds, besides the
 * recharge list, coupon area and payment choices, further panels such as the plan B and plan C
 * containers. The abstract class only stores the views a subclass hands to its constructor, and
 * the final fields stay fixed once construction ends. Several fields come in similarly typed
 * pairs, such as rbAli and rbAlipay, rgPayMethod and rgPayType, or layoutCoupon and
 * couponTimeView; each holds a different view with its own id, so a caller must pick the one that
 * matches the panel it is driving.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hk.zalratec.module.recharge.v2.recharge_list.CouponTimeView;
import com.dalreto.base.ui.widget.NestRadioGroup;

/**
 * Extends ViewDataBinding and defines no binding variables, so everything a caller needs is in the
 * public view fields.
 */
public abstract class DelegateRechargePageBinding extends ViewDataBinding {

    @NonNull
    public final com.dalreto.base.ui.widget.shape.ShapeTextView btnAdUnlock;
    @NonNull
    public final com.dalreto.base.ui.widget.shape.ShapeTextView btnRecharge;
    @NonNull
    public final RelativeLayout clPlanB;
    @NonNull
    public final com.dalreto.base.ui.widget.shape.ShapeLinearLayout flRecharge;
    @NonNull
    public final ImageView imClose;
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
    public final LinearLayout llPlanC;
    @NonNull
    public final ConstraintLayout planBBg;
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
    /**
     * Typed as a plain ConstraintLayout here, unlike the shape variant used for sclRecharge in the
     * full-page binding, so no shape-specific methods are available on it.
     */
    @NonNull
    public final ConstraintLayout sclRecharge;
    @NonNull
    public final TextView tvChapterTitle;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final com.dalreto.base.ui.widget.shape.ShapeTextView tvContinue;
    @NonNull
    public final CheckBox cbPolicy;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUnderPrice;

    /**
     * This field and those below it are declared apart from the earlier ones and assigned first in
     * the constructor; each maps to its own view id.
     */
    @NonNull
    public final android.widget.TextView tvHighLight;

    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final android.view.View autoBuyIndicator;

    /**
     * A second CouponTimeView, separate from layoutCoupon; changing one does not touch the other.
     */
    @NonNull
    public final com.hk.zalratec.module.recharge.v2.recharge_list.CouponTimeView couponTimeView;

    @NonNull
    public final android.view.View layoutBg;

    @NonNull
    public final android.widget.TextView layoutContent;

    /**
     * Separate from rbAli, with its own id; checking one does not check the other.
     */
    @NonNull
    public final android.widget.RadioButton rbAlipay;

    @NonNull
    public final android.widget.RadioButton rbWechat;

    @NonNull
    public final android.widget.TextView tvTip;

    @NonNull
    public final android.widget.RelativeLayout rlWechat;

    @NonNull
    public final android.widget.RelativeLayout rlAlipay;

    /**
     * A second NestRadioGroup apart from rgPayMethod; the checked button in one says nothing about
     * the other.
     */
    @NonNull
    public final com.dalreto.base.ui.widget.NestRadioGroup rgPayType;

    /**
     * A second RecyclerView apart from rvRecharge; each needs its own adapter and layout manager.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCombo;

    /**
     * The subclass must pass views in exactly this parameter order. Many neighbours share a type,
     * such as the TextViews tvChapterTitle and tvContent or tvTitle and tvUnderPrice, and the
     * RadioButtons rbAli and rbWx, so a swapped argument would compile yet bind the wrong view.
     */
    protected DelegateRechargePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          com.dalreto.base.ui.widget.shape.ShapeTextView btnAdUnlock, com.dalreto.base.ui.widget.shape.ShapeTextView btnRecharge,
                                          RelativeLayout clPlanB, com.dalreto.base.ui.widget.shape.ShapeLinearLayout flRecharge,
                                          ImageView imClose, CouponTimeView layoutCoupon,
                                          com.dalreto.base.ui.widget.shape.ShapeConstraintLayout layoutCouponBg, LinearLayout llAutoBuy,
                                          LinearLayout llContent, com.dalreto.base.ui.widget.shape.ShapeLinearLayout llDesc, LinearLayout llNotAutoBuy,
                                          LinearLayout llPlanC, ConstraintLayout planBBg, RadioButton rbAli, RadioButton rbWx,
                                          NestRadioGroup rgPayMethod, RelativeLayout rlAli, RelativeLayout rlWx,
                                          RecyclerView rvRecharge, ConstraintLayout sclRecharge, TextView tvChapterTitle, TextView tvContent,
                                          com.dalreto.base.ui.widget.shape.ShapeTextView tvContinue, CheckBox cbPolicy, TextView tvTitle, TextView tvUnderPrice,
            android.widget.TextView tvHighLight,
            android.view.View autoBuyIndicator,
            com.hk.zalratec.module.recharge.v2.recharge_list.CouponTimeView couponTimeView,
            android.view.View layoutBg,
            android.widget.TextView layoutContent,
            android.widget.RadioButton rbAlipay,
            android.widget.RadioButton rbWechat,
            android.widget.TextView tvTip,
            android.widget.RelativeLayout rlWechat,
            android.widget.RelativeLayout rlAlipay,
            com.dalreto.base.ui.widget.NestRadioGroup rgPayType,
            androidx.recyclerview.widget.RecyclerView rvCombo) {
        // Superclass setup comes first, before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        // Assignment order differs from declaration order but has no effect, since each line only
        // stores its own argument.
        this.tvHighLight = tvHighLight;
        this.autoBuyIndicator = autoBuyIndicator;
        this.couponTimeView = couponTimeView;
        this.layoutBg = layoutBg;
        this.layoutContent = layoutContent;
        this.rbAlipay = rbAlipay;
        this.rbWechat = rbWechat;
        this.tvTip = tvTip;
        this.rlWechat = rlWechat;
        this.rlAlipay = rlAlipay;
        this.rgPayType = rgPayType;
        this.rvCombo = rvCombo;
        this.btnAdUnlock = btnAdUnlock;
        this.btnRecharge = btnRecharge;
        this.clPlanB = clPlanB;
        this.flRecharge = flRecharge;
        this.imClose = imClose;
        this.layoutCoupon = layoutCoupon;
        this.layoutCouponBg = layoutCouponBg;
        this.llAutoBuy = llAutoBuy;
        this.llDesc = llDesc;
        this.llNotAutoBuy = llNotAutoBuy;
        this.llPlanC = llPlanC;
        this.planBBg = planBBg;
        this.rbAli = rbAli;
        this.rbWx = rbWx;
        this.rgPayMethod = rgPayMethod;
        this.rlAli = rlAli;
        this.rlWx = rlWx;
        this.rvRecharge = rvRecharge;
        this.sclRecharge = sclRecharge;
        this.tvChapterTitle = tvChapterTitle;
        this.tvContent = tvContent;
        this.tvContinue = tvContinue;
        this.cbPolicy = cbPolicy;
        this.tvTitle = tvTitle;
        this.tvUnderPrice = tvUnderPrice;
    }


}
