/*
 * Holds the four views of one layout, a cover ImageView and three TextViews, as public final
 * fields so callers reach them directly instead of searching the view tree.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of binder_reader_exit_rec, looked up once by the generated subclass.
 */
public abstract class BinderReaderExitRecBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imBookCover;

  @NonNull
  public final android.widget.TextView bookName;

  @NonNull
  public final android.widget.TextView description;

  @NonNull
  public final android.widget.TextView tag;

  /**
   * Three arguments share type TextView, so a caller that swaps them still compiles but binds the
   * wrong views; this parameter order decides which field gets which view.
   */
  protected BinderReaderExitRecBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imBookCover,
      android.widget.TextView bookName,
      android.widget.TextView description,
      android.widget.TextView tag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imBookCover = imBookCover;
    this.bookName = bookName;
    this.description = description;
    this.tag = tag;
  }
}
