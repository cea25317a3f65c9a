/*
 * Wraps the gold dialog's single TextView as a final field, assigned once from the view a subclass
 * passes in, so callers can set its text directly.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_get_gold, looked up once by the generated subclass.
 */
public abstract class DialogGetGoldBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView goldText;

  protected DialogGetGoldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView goldText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goldText = goldText;
  }
}
