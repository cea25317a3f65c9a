/*
 * Holds direct references to the nine views of the recharge button layout so callers can use them
 * without findViewById. Every field is final and is set once in the constructor, which a subclass
 * calls after it has resolved each view. The base ViewDataBinding keeps the root view and the
 * binding component.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of layout_recharge_button, looked up once by the generated subclass.
 */
public abstract class LayoutRechargeButtonBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cbPolicyAgree;

  @NonNull
  public final android.widget.TextView tvToRecharge;

  @NonNull
  public final android.widget.TextView tvTimer;

  @NonNull
  public final com.hk.zalratec.module.recharge.v2.recharge_list.CouponTimeView layoutCoupon;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeConstraintLayout layoutCouponBg;

  @NonNull
  public final android.widget.TextView tvComboName;

  @NonNull
  public final android.widget.TextView tvCurrPrice;

  @NonNull
  public final android.widget.TextView tvOriginPrice;

  @NonNull
  public final android.widget.FrameLayout rootLayout;

  /**
   * Arguments are stored by position, so the subclass must pass them in the order its bindings
   * array casts them. Several arguments share the TextView type, so swapping two of them would
   * still compile but would attach a field to the wrong view.
   */
  protected LayoutRechargeButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox cbPolicyAgree,
      android.widget.TextView tvToRecharge,
      android.widget.TextView tvTimer,
      com.hk.zalratec.module.recharge.v2.recharge_list.CouponTimeView layoutCoupon,
      com.dalreto.base.ui.widget.shape.ShapeConstraintLayout layoutCouponBg,
      android.widget.TextView tvComboName,
      android.widget.TextView tvCurrPrice,
      android.widget.TextView tvOriginPrice,
      android.widget.FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbPolicyAgree = cbPolicyAgree;
    this.tvToRecharge = tvToRecharge;
    this.tvTimer = tvTimer;
    this.layoutCoupon = layoutCoupon;
    this.layoutCouponBg = layoutCouponBg;
    this.tvComboName = tvComboName;
    this.tvCurrPrice = tvCurrPrice;
    this.tvOriginPrice = tvOriginPrice;
    this.rootLayout = rootLayout;
  }
}
