/*
 * Keeps five views of one layout, a RecyclerView and four TextViews, as public final fields that
 * the constructor sets once.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_recharge_pay, looked up once by the generated subclass.
 */
public abstract class ActivityRechargePayBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView packageName;

  @NonNull
  public final android.widget.TextView packagePrice;

  @NonNull
  public final android.widget.TextView payButton;

  @NonNull
  public final android.widget.TextView backButton;

  /**
   * The four TextView parameters share a type, so their order alone decides which view becomes
   * payButton, backButton and the two package labels; the subclass passes them by slot number.
   */
  protected ActivityRechargePayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.TextView packageName,
      android.widget.TextView packagePrice,
      android.widget.TextView payButton,
      android.widget.TextView backButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.packageName = packageName;
    this.packagePrice = packagePrice;
    this.payButton = payButton;
    this.backButton = backButton;
  }
}
