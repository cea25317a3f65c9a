/*
 * Exposes the five text views of the single-line VIP recharge layout as public final fields,
 * filled once by the constructor from views its subclass extracts, while ViewDataBinding receives
 * the component, root and local field count.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class BinderRechargeVipSingleLineBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvComboName;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvLabelHot;

  @NonNull
  public final com.hk.zalratec.widget.OriginPriceTextView tvOriginalPrice;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvPrice;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvYuanLabel;

  /**
   * Parameters come in the same alphabetical order as the fields, not in layout id order, so a
   * subclass must pass each view to the matching parameter.
   */
  protected BinderRechargeVipSingleLineBinding(Object _bindingComponent,
      View _root, int _localFieldCount, com.dalreto.base.ui.widget.shape.ShapeTextView tvComboName,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvLabelHot,
      com.hk.zalratec.widget.OriginPriceTextView tvOriginalPrice,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvPrice,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvYuanLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvComboName = tvComboName;
    this.tvLabelHot = tvLabelHot;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvYuanLabel = tvYuanLabel;
  }
}
