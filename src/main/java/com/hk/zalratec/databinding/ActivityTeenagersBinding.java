/*
 * Holds the two views of activity_teenagers as final fields: openTeenagersMode, a TextView, and
 * ivBack, an ImageView. A subclass resolves them and passes them to the protected constructor,
 * which first hands the root and field count to ViewDataBinding.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_teenagers, looked up once by the generated subclass.
 */
public abstract class ActivityTeenagersBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView openTeenagersMode;

  @NonNull
  public final android.widget.ImageView ivBack;

  protected ActivityTeenagersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView openTeenagersMode,
      android.widget.ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.openTeenagersMode = openTeenagersMode;
    this.ivBack = ivBack;
  }
}
