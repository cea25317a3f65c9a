package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a layout the mapper does not list, looked up once by the generated subclass.
 */
public abstract class BookshelfBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View z;

  @NonNull
  public final android.view.View y;

  @NonNull
  public final android.view.View x;

  protected BookshelfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View z,
      android.view.View y,
      android.view.View x) {
    super(_bindingComponent, _root, _localFieldCount);
    this.z = z;
    this.y = y;
    this.x = x;
  }
}
