/*
 * Holds the four views of one layout as public final fields for direct typed access, filled once
 * by a generated subclass through the protected constructor.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_search_exit_rec, looked up once by the generated subclass.
 */
public abstract class DialogSearchExitRecBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvExit;

  @NonNull
  public final android.widget.TextView tvFresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView bookList;

  /**
   * tvExit and tvFresh are both TextViews, so only argument order keeps them apart when the
   * subclass calls in.
   */
  protected DialogSearchExitRecBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivClose,
      android.widget.TextView tvExit,
      android.widget.TextView tvFresh,
      androidx.recyclerview.widget.RecyclerView bookList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvExit = tvExit;
    this.tvFresh = tvFresh;
    this.bookList = bookList;
  }
}
