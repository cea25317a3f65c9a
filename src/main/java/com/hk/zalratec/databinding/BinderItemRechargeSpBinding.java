/*
 * Abstract binding for a recharge option item whose six views are all ShapeTextViews:
 * backgroundView plus extraCoupleText, extraTipText, getSpText, rechargeMoneyText and yuanText.
 * The protected constructor forwards the binding component, root and local field count to
 * ViewDataBinding, then stores each view in the field of the same name.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeTextView;

public abstract class BinderItemRechargeSpBinding extends ViewDataBinding {

  @NonNull
  public final ShapeTextView backgroundView;

  @NonNull
  public final ShapeTextView extraCoupleText;

  @NonNull
  public final ShapeTextView extraTipText;

  @NonNull
  public final ShapeTextView getSpText;

  @NonNull
  public final ShapeTextView rechargeMoneyText;

  @NonNull
  public final ShapeTextView yuanText;

  protected BinderItemRechargeSpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView backgroundView, ShapeTextView extraCoupleText, ShapeTextView extraTipText,
      ShapeTextView getSpText, ShapeTextView rechargeMoneyText, ShapeTextView yuanText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.extraCoupleText = extraCoupleText;
    this.extraTipText = extraTipText;
    this.getSpText = getSpText;
    this.rechargeMoneyText = rechargeMoneyText;
    this.yuanText = yuanText;
  }
}
