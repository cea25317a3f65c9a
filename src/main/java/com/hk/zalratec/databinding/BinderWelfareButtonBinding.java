/*
 * Exposes the single banner ImageView of the welfare button layout as a public final field, set
 * once by the subclass.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of binder_welfare_button, looked up once by the generated subclass.
 */
public abstract class BinderWelfareButtonBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView banner;

  protected BinderWelfareButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
  }
}
