/*
 * Holds twelve views of one layout as public final fields: a LinearLayout, a FrameLayout, seven
 * ShapeTextViews, two OriginPriceTextViews and one TextView. A subclass finds these views and
 * hands them to the protected constructor, which initialises ViewDataBinding before assigning each
 * field.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of binder_recharge_item, looked up once by the generated subclass.
 */
public abstract class BinderRechargeItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llContainer;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvComboName;

  @NonNull
  public final com.hk.zalratec.widget.OriginPriceTextView tvComboOriginPrice;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvComboPrice;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvComboYuan;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvLabel1;

  @NonNull
  public final android.widget.TextView buyButton;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView amountText;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView discountText;

  @NonNull
  public final com.hk.zalratec.widget.OriginPriceTextView originPriceText;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView bonusText;

  @NonNull
  public final android.widget.FrameLayout container;

  /**
   * Seven parameters share type ShapeTextView and two share OriginPriceTextView, so a caller that
   * swaps arguments within a type still compiles but fills the wrong fields. This parameter order
   * decides which view each field receives.
   */
  protected BinderRechargeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llContainer,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvComboName,
      com.hk.zalratec.widget.OriginPriceTextView tvComboOriginPrice,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvComboPrice,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvComboYuan,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvLabel1,
      android.widget.TextView buyButton,
      com.dalreto.base.ui.widget.shape.ShapeTextView amountText,
      com.dalreto.base.ui.widget.shape.ShapeTextView discountText,
      com.hk.zalratec.widget.OriginPriceTextView originPriceText,
      com.dalreto.base.ui.widget.shape.ShapeTextView bonusText,
      android.widget.FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    // Once stored, no field is reassigned, so each keeps its view for the life of the binding.
    this.llContainer = llContainer;
    this.tvComboName = tvComboName;
    this.tvComboOriginPrice = tvComboOriginPrice;
    this.tvComboPrice = tvComboPrice;
    this.tvComboYuan = tvComboYuan;
    this.tvLabel1 = tvLabel1;
    this.buyButton = buyButton;
    this.amountText = amountText;
    this.discountText = discountText;
    this.originPriceText = originPriceText;
    this.bonusText = bonusText;
    this.container = container;
  }
}
