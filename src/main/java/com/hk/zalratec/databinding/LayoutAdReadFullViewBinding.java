/*
 * Exposes eight views of its ad layout as public final fields: an ad FrameLayout, a close
 * ImageView, two LinearLayouts and four TextViews. A subclass finds them and passes them to the
 * protected constructor, which stores each in order after the base constructor records the root.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of layout_ad_read_full_view, looked up once by the generated subclass.
 */
public abstract class LayoutAdReadFullViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flAdContainer;

  @NonNull
  public final android.widget.ImageView ivAdClose;

  @NonNull
  public final android.widget.LinearLayout llClick;

  @NonNull
  public final android.widget.LinearLayout llOpenVip;

  @NonNull
  public final android.widget.TextView tvVideoFreeAd;

  @NonNull
  public final android.widget.TextView tvClickNotice;

  @NonNull
  public final android.widget.TextView tvOpenVip;

  @NonNull
  public final android.widget.TextView tvNormal;

  /**
   * The two LinearLayouts and the four TextViews share types, so the compiler cannot catch a
   * misordered argument. The order must follow the subclass's bindings indexes 1 to 8.
   */
  protected LayoutAdReadFullViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flAdContainer,
      android.widget.ImageView ivAdClose,
      android.widget.LinearLayout llClick,
      android.widget.LinearLayout llOpenVip,
      android.widget.TextView tvVideoFreeAd,
      android.widget.TextView tvClickNotice,
      android.widget.TextView tvOpenVip,
      android.widget.TextView tvNormal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAdContainer = flAdContainer;
    this.ivAdClose = ivAdClose;
    this.llClick = llClick;
    this.llOpenVip = llOpenVip;
    this.tvVideoFreeAd = tvVideoFreeAd;
    this.tvClickNotice = tvClickNotice;
    this.tvOpenVip = tvOpenVip;
    this.tvNormal = tvNormal;
  }
}
