/*
 * Exposes the birthday dialog's one FrameLayout container as a final field, set once from the view
 * a subclass passes to the protected constructor.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_edit_birthday, looked up once by the generated subclass.
 */
public abstract class DialogEditBirthdayBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout container;

  protected DialogEditBirthdayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
