/*
 * Keeps final references to the four views of the VIP card layout. They are set once in the
 * constructor by a subclass that has already looked them up, and the superclass holds the root
 * view.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of layout_vip_card, looked up once by the generated subclass.
 */
public abstract class LayoutVipCardBinding extends ViewDataBinding {
  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeFrameLayout rootLayout;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView openVipButton;

  @NonNull
  public final android.widget.TextView tvExpireTime;

  /**
   * Arguments are assigned by position, so the subclass must pass rootLayout, titleText,
   * openVipButton and tvExpireTime in this order.
   */
  protected LayoutVipCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.dalreto.base.ui.widget.shape.ShapeFrameLayout rootLayout,
      android.widget.TextView titleText,
      android.widget.TextView openVipButton,
      android.widget.TextView tvExpireTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.openVipButton = openVipButton;
    this.tvExpireTime = tvExpireTime;
  }
}
