/*
 * Makes the integral-draw guide dialog's text label, close icon and content text available as
 * final fields, assigned once from views a subclass passes to the protected constructor.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_integral_draw_guide, looked up once by the generated subclass.
 */
public abstract class DialogIntegralDrawGuideBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView rmbText;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView slContent;

  /**
   * The order is TextView, ImageView, TextView; the subclass supplies slots 1 to 3 in that order.
   */
  protected DialogIntegralDrawGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView rmbText,
      android.widget.ImageView ivClose,
      android.widget.TextView slContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rmbText = rmbText;
    this.ivClose = ivClose;
    this.slContent = slContent;
  }
}
