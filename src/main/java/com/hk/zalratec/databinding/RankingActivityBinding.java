package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a layout the mapper does not list, looked up once by the generated subclass.
 */
public abstract class RankingActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView x;

  protected RankingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView x) {
    super(_bindingComponent, _root, _localFieldCount);
    this.x = x;
  }
}
