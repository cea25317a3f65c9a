/*
 * Holds the single back icon of the rank layout, assigned once by the protected constructor.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_rank, looked up once by the generated subclass.
 */
public abstract class ActivityRankBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backIcon;

  /**
   * Receives slot 1 of the subclass; _localFieldCount is 0 there.
   */
  protected ActivityRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView backIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
  }
}
