/*
 * Exposes the five id-tagged views of the pay method layout as public final fields.
 * ActivityPayMethodBindingImpl sets them once, through the protected constructor, from views found
 * in the tree.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_pay_method, looked up once by the generated subclass.
 */
public abstract class ActivityPayMethodBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * Typed as the app's OriginPriceTextView rather than TextView; the subclass casts slot 3 to it.
   */
  @NonNull
  public final com.hk.zalratec.widget.OriginPriceTextView priceText;

  @NonNull
  public final android.widget.TextView payItemName;

  /**
   * A TextView, even though its id names a button.
   */
  @NonNull
  public final android.widget.TextView payButton;

  /**
   * Views arrive in the order of the subclass's slots 1 to 5; _localFieldCount is 0.
   */
  protected ActivityPayMethodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.ImageView ivBack,
      com.hk.zalratec.widget.OriginPriceTextView priceText,
      android.widget.TextView payItemName,
      android.widget.TextView payButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.ivBack = ivBack;
    this.priceText = priceText;
    this.payItemName = payItemName;
    this.payButton = payButton;
  }
}
