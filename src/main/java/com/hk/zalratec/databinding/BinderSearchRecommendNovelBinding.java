/*
 * Holds the three views of one search-recommendation item, a cover image and two text views, as
 * public final fields. A subclass fills them once through the protected constructor, and callers
 * read them directly.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of binder_search_recommend_novel, looked up once by the generated subclass.
 */
public abstract class BinderSearchRecommendNovelBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imBookCover;

  @NonNull
  public final android.widget.TextView tvBookName;

  @NonNull
  public final android.widget.TextView tvScore;

  /**
   * Receives views the subclass has already found. _localFieldCount goes to the base class, which
   * sizes its observable-field tracking from it.
   */
  protected BinderSearchRecommendNovelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imBookCover,
      android.widget.TextView tvBookName,
      android.widget.TextView tvScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imBookCover = imBookCover;
    this.tvBookName = tvBookName;
    this.tvScore = tvScore;
  }
}
