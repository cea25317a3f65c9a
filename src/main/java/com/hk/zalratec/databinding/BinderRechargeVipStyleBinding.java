/*
 * Exposes the VIP style recharge layout's background TextView and five shape text views as public
 * final fields, assigned once from the views its subclass extracts.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class BinderRechargeVipStyleBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView comboBg;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvComboName;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvDesc;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvLabelHot;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvPrice;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvYuanLabel;

  /**
   * After ViewDataBinding is set up with the component, root and field count, each parameter is
   * copied to the field of the same name. comboBg is typed as a plain TextView, unlike the other
   * five.
   */
  protected BinderRechargeVipStyleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView comboBg,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvComboName,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvDesc,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvLabelHot,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvPrice,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvYuanLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comboBg = comboBg;
    this.tvComboName = tvComboName;
    this.tvDesc = tvDesc;
    this.tvLabelHot = tvLabelHot;
    this.tvPrice = tvPrice;
    this.tvYuanLabel = tvYuanLabel;
  }
}
