/*
 * Exposes the two TextViews of item_auto_fill, tvAutoType and resultNameText, as final fields set
 * once by the protected constructor.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of item_auto_fill, looked up once by the generated subclass.
 */
public abstract class ItemAutoFillBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvAutoType;

  @NonNull
  public final android.widget.TextView resultNameText;

  /**
   * Both are TextViews, so only position separates them: tvAutoType first, resultNameText second.
   */
  protected ItemAutoFillBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvAutoType,
      android.widget.TextView resultNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAutoType = tvAutoType;
    this.resultNameText = resultNameText;
  }
}
