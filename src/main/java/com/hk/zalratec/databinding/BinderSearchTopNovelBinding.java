/*
 * Holds the four views of one top-search item, two text views and two images, as public final
 * fields. The subclass sets them once through the constructor, and callers use them directly for
 * name, cover, search count and rank.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of binder_search_top_novel, looked up once by the generated subclass.
 */
public abstract class BinderSearchTopNovelBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.ImageView imBookCover;

  @NonNull
  public final android.widget.TextView tvSearchTimes;

  /**
   * Although its name starts with tv, this field is an ImageView and must be handled as one.
   */
  @NonNull
  public final android.widget.ImageView tvRank;

  /**
   * Argument order has to match the field order above; the subclass passes views in exactly this
   * sequence.
   */
  protected BinderSearchTopNovelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvName,
      android.widget.ImageView imBookCover,
      android.widget.TextView tvSearchTimes,
      android.widget.ImageView tvRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.imBookCover = imBookCover;
    this.tvSearchTimes = tvSearchTimes;
    this.tvRank = tvRank;
  }
}
