/*
 * Holds final references to the three views of the second VIP card layout. They are assigned once
 * in the constructor from views a subclass has already resolved.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of layout_vip_card_v2, looked up once by the generated subclass.
 */
public abstract class LayoutVipCardV2Binding extends ViewDataBinding {
  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeFrameLayout rootLayout;

  @NonNull
  public final android.widget.TextView openVipButton;

  @NonNull
  public final android.widget.TextView tvYuan;

  /**
   * Values are stored by position, so callers must pass rootLayout, openVipButton and tvYuan in
   * that order.
   */
  protected LayoutVipCardV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      com.dalreto.base.ui.widget.shape.ShapeFrameLayout rootLayout,
      android.widget.TextView openVipButton,
      android.widget.TextView tvYuan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.openVipButton = openVipButton;
    this.tvYuan = tvYuan;
  }
}
