/*
 * Holds the six views of a limited coupon dialog as public final fields, each set once in the
 * constructor. These are a close image, a recharge text, a price view of type OriginPriceTextView,
 * and description, condition and countdown texts. Callers can reach any of them directly.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_limit_coupon, looked up once by the generated subclass.
 */
public abstract class DialogLimitCouponBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvRecharge;

  @NonNull
  public final com.hk.zalratec.widget.OriginPriceTextView priceText;

  @NonNull
  public final android.widget.TextView priceDescText;

  @NonNull
  public final android.widget.TextView conditionText;

  @NonNull
  public final android.widget.TextView countdownText;

  /**
   * Argument order must match the order in which the subclass casts its array entries; swapping
   * two TextView arguments would still compile but would fill the wrong fields.
   */
  protected DialogLimitCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivClose,
      android.widget.TextView tvRecharge,
      com.hk.zalratec.widget.OriginPriceTextView priceText,
      android.widget.TextView priceDescText,
      android.widget.TextView conditionText,
      android.widget.TextView countdownText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvRecharge = tvRecharge;
    this.priceText = priceText;
    this.priceDescText = priceDescText;
    this.conditionText = conditionText;
    this.countdownText = countdownText;
  }
}
