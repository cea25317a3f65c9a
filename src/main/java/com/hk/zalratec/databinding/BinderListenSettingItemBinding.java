package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of binder_listen_setting_item, looked up once by the generated subclass.
 */
public abstract class BinderListenSettingItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleView;

  @NonNull
  public final android.widget.ImageView imChoose;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView tvClose;

  @NonNull
  public final android.view.View underLine;

  @NonNull
  public final android.widget.FrameLayout rootLayout;

  protected BinderListenSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView titleView,
      android.widget.ImageView imChoose,
      android.widget.TextView titleText,
      android.widget.TextView tvClose,
      android.view.View underLine,
      android.widget.FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.imChoose = imChoose;
    this.titleText = titleText;
    this.tvClose = tvClose;
    this.underLine = underLine;
    this.rootLayout = rootLayout;
  }
}
