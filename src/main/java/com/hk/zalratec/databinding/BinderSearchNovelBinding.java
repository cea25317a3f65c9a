/*
 * Holds five views of one layout, four TextViews and a cover ImageView, as public final fields so
 * callers use them directly without searching the view tree.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of binder_search_novel, looked up once by the generated subclass.
 */
public abstract class BinderSearchNovelBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.ImageView imBookCover;

  @NonNull
  public final android.widget.TextView tvRanking;

  @NonNull
  public final android.widget.TextView tvRankIndex;

  /**
   * Four parameters are TextViews, so reordering them still compiles but fills the wrong fields;
   * the parameter order decides which view each field holds.
   */
  protected BinderSearchNovelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvName,
      android.widget.TextView tvDesc,
      android.widget.ImageView imBookCover,
      android.widget.TextView tvRanking,
      android.widget.TextView tvRankIndex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvDesc = tvDesc;
    this.imBookCover = imBookCover;
    this.tvRanking = tvRanking;
    this.tvRankIndex = tvRankIndex;
  }
}
