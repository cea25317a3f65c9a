/*
 * Keeps the back and customer ImageViews of one inflated screen as public final fields, found and
 * cast by a subclass that passes them to the constructor.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_recharge_v2, looked up once by the generated subclass.
 */
public abstract class ActivityRechargeV2Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivCustomer;

  /**
   * Both are ImageViews, so swapping these two arguments still compiles but crosses the two
   * fields.
   */
  protected ActivityRechargeV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.widget.ImageView ivCustomer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivCustomer = ivCustomer;
  }
}
