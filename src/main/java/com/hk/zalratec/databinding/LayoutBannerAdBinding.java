/*
 * Exposes four banner ad views as public final fields: a close ImageView, an ad FrameLayout, a
 * TextView and a cover ImageView. A subclass fills them in through the protected constructor.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of layout_banner_ad, looked up once by the generated subclass.
 */
public abstract class LayoutBannerAdBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAdClose;

  @NonNull
  public final android.widget.FrameLayout adContainer;

  @NonNull
  public final android.widget.TextView tvNormal;

  @NonNull
  public final android.widget.ImageView viewCover;

  /**
   * The two ImageView arguments share a type, so ivAdClose and viewCover can be swapped without a
   * compile error.
   */
  protected LayoutBannerAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivAdClose,
      android.widget.FrameLayout adContainer,
      android.widget.TextView tvNormal,
      android.widget.ImageView viewCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdClose = ivAdClose;
    this.adContainer = adContainer;
    this.tvNormal = tvNormal;
    this.viewCover = viewCover;
  }
}
