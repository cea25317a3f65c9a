/*
 * Holds four views as public final fields, two TextView and two plain View, each stored once from
 * the matching constructor argument.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a layout the mapper does not list, looked up once by the generated subclass.
 */
public abstract class RankingItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView y;

  @NonNull
  public final android.widget.TextView z;

  @NonNull
  public final android.view.View w;

  @NonNull
  public final android.view.View x;

  /**
   * Each parameter is stored in the field of the same name, in the order y, z, w, x, so callers
   * must pass the views in that order.
   */
  protected RankingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView y,
      android.widget.TextView z,
      android.view.View w,
      android.view.View x) {
    super(_bindingComponent, _root, _localFieldCount);
    this.y = y;
    this.z = z;
    this.w = w;
    this.x = x;
  }
}
