/*
 * Holds seven views of one layout as public final fields so callers use them directly, without
 * searching the view tree: a cover ImageView, four TextViews, a BookDetailLayout and a
 * ShapeTextView.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of binder_rec_novel, looked up once by the generated subclass.
 */
public abstract class BinderRecNovelBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imBookCover;

  @NonNull
  public final android.widget.TextView tvBookName;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final com.hk.zalratec.widget.BookDetailLayout bookView;

  @NonNull
  public final android.widget.TextView tvBookInfo;

  @NonNull
  public final android.widget.TextView tvPopularity;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView rank;

  /**
   * Four parameters are TextViews, so a caller that passes them in a different order still
   * compiles but fills the wrong fields; the order here is the contract with the subclass.
   */
  protected BinderRecNovelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imBookCover,
      android.widget.TextView tvBookName,
      android.widget.TextView tvDesc,
      com.hk.zalratec.widget.BookDetailLayout bookView,
      android.widget.TextView tvBookInfo,
      android.widget.TextView tvPopularity,
      com.dalreto.base.ui.widget.shape.ShapeTextView rank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imBookCover = imBookCover;
    this.tvBookName = tvBookName;
    this.tvDesc = tvDesc;
    this.bookView = bookView;
    this.tvBookInfo = tvBookInfo;
    this.tvPopularity = tvPopularity;
    // Once assigned here, no field is replaced for the life of the binding.
    this.rank = rank;
  }
}
