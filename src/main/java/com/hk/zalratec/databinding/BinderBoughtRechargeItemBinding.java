/*
 * Abstract binding for a purchased recharge item, exposing the combo name, combo price and label
 * as ShapeTextViews, the original price as an OriginPriceTextView, and a description TextView. The
 * protected constructor takes seven views after the binding component, root and local field count.
 * It forwards the first three to ViewDataBinding and stores five of the views as public fields.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.widget.OriginPriceTextView;
import com.dalreto.base.ui.widget.shape.ShapeTextView;

public abstract class BinderBoughtRechargeItemBinding extends ViewDataBinding {

  @NonNull
  public final ShapeTextView comboNameText;

  @NonNull
  public final OriginPriceTextView originPriceText;

  @NonNull
  public final ShapeTextView comboPriceText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ShapeTextView labelText;

  protected BinderBoughtRechargeItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearLayout, ShapeTextView comboNameText,
      OriginPriceTextView originPriceText, ShapeTextView comboPriceText, ShapeTextView shapeTextView,
      TextView descText, ShapeTextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comboNameText = comboNameText;
    this.originPriceText = originPriceText;
    this.comboPriceText = comboPriceText;
    this.descText = descText;
    this.labelText = labelText;
  }
}
