/*
 * Exposes four coupon views of its layout as public final fields: two TextViews, an ImageView and
 * a ShapeTextView, each stored once by the protected constructor.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of layout_coupon_time, looked up once by the generated subclass.
 */
public abstract class LayoutCouponTimeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView expireTimeText;

  @NonNull
  public final android.widget.ImageView labelImage;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView couponType;

  @NonNull
  public final android.widget.TextView reducePriceText;

  /**
   * expireTimeText and reducePriceText share a type. Their order, slots 1 and 4 in the subclass,
   * is the only guard against swapping them.
   */
  protected LayoutCouponTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView expireTimeText,
      android.widget.ImageView labelImage,
      com.dalreto.base.ui.widget.shape.ShapeTextView couponType,
      android.widget.TextView reducePriceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expireTimeText = expireTimeText;
    this.labelImage = labelImage;
    this.couponType = couponType;
    this.reducePriceText = reducePriceText;
  }
}
