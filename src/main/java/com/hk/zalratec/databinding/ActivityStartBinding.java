/*
 * Exposes the single adContainer FrameLayout of activity_start as a final field. A subclass looks
 * it up and hands it to the protected constructor, which first passes the root and field count on
 * to ViewDataBinding.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_start, looked up once by the generated subclass.
 */
public abstract class ActivityStartBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout adContainer;

  protected ActivityStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
  }
}
