/*
 * Hands callers the close ImageView and the content TextView of the app-exit welfare dialog as
 * final fields, both assigned once from views a subclass passes to the protected constructor in
 * that order.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_exit_app_welfare, looked up once by the generated subclass.
 */
public abstract class DialogExitAppWelfareBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView slContent;

  protected DialogExitAppWelfareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivClose,
      android.widget.TextView slContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.slContent = slContent;
  }
}
