/*
 * Exposes seven views of its layout as public final fields: three TextViews, a plain View and
 * three ShapeTextView widgets from the shared base UI package. A subclass locates them and hands
 * them to the protected constructor in a fixed order.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of item_sign, looked up once by the generated subclass.
 */
public abstract class ItemSignBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvDay;

  @NonNull
  public final android.widget.TextView tvMinute;

  @NonNull
  public final android.widget.TextView tvVipTime;

  @NonNull
  public final android.view.View triangle;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView leftText;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView rightText;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView centerCircle;

  /**
   * The argument order must match the subclass's casts of the lookup array. Swapping two arguments
   * of the same type, such as leftText and rightText, would compile but bind the wrong views.
   */
  protected ItemSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvDay,
      android.widget.TextView tvMinute,
      android.widget.TextView tvVipTime,
      android.view.View triangle,
      com.dalreto.base.ui.widget.shape.ShapeTextView leftText,
      com.dalreto.base.ui.widget.shape.ShapeTextView rightText,
      com.dalreto.base.ui.widget.shape.ShapeTextView centerCircle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDay = tvDay;
    this.tvMinute = tvMinute;
    this.tvVipTime = tvVipTime;
    this.triangle = triangle;
    this.leftText = leftText;
    this.rightText = rightText;
    this.centerCircle = centerCircle;
  }
}
