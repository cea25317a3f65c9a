package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of layout_listen_header, the header included at the top of delegate_listen.
 */
public abstract class LayoutListenHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  protected LayoutListenHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
  }
}
