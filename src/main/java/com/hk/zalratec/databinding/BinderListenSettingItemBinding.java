/*
 * Exposes the title ShapeTextView and the choice image of one layout as final fields. The subclass
 * passes in views it has already found, and _localFieldCount goes straight to ViewDataBinding,
 * which sizes its observed-field tracking by it.
 */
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
  public final com.dalreto.base.ui.widget.shape.ShapeTextView titleView;

  @NonNull
  public final android.widget.ImageView imChoose;

  protected BinderListenSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.dalreto.base.ui.widget.shape.ShapeTextView titleView,
      android.widget.ImageView imChoose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.imChoose = imChoose;
  }
}
