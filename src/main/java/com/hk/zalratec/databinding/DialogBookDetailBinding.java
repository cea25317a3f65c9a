/*
 * Holds two view references for a book detail dialog, a close ImageView and a subtitle TextView,
 * set once by the protected constructor that only a subclass can call.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_book_detail, looked up once by the generated subclass.
 */
public abstract class DialogBookDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvSubTitle;

  protected DialogBookDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivClose,
      android.widget.TextView tvSubTitle) {
    // ViewDataBinding keeps the root for getRoot.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvSubTitle = tvSubTitle;
  }
}
