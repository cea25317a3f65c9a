/*
 * Holds typed references to four views of an ad item layout, so callers reach them as fields
 * instead of searching the view tree.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a layout the mapper does not list, looked up once by the generated subclass.
 */
public abstract class ItemRecommendAdBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout adContainer;

  @NonNull
  public final android.widget.ImageView imClose;

  @NonNull
  public final android.widget.TextView tvAdPlatform;

  @NonNull
  public final android.widget.TextView tvAdName;

  /**
   * A subclass calls this with views it has already found. The base constructor records the root
   * and the observed-field count first, then each argument is stored unchanged in its final field.
   */
  protected ItemRecommendAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout adContainer,
      android.widget.ImageView imClose,
      android.widget.TextView tvAdPlatform,
      android.widget.TextView tvAdName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.imClose = imClose;
    this.tvAdPlatform = tvAdPlatform;
    this.tvAdName = tvAdName;
  }
}
