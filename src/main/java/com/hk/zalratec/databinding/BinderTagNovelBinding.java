/*
 * Holds the five views of a tagged-novel item, a cover image and four text views for name,
 * description, detail and popularity, as public final fields. They are set once by the subclass
 * through the constructor below.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of binder_tag_novel, looked up once by the generated subclass.
 */
public abstract class BinderTagNovelBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imBookCover;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.TextView tvDetail;

  @NonNull
  public final android.widget.TextView tvPopularity;

  /**
   * Four consecutive TextView parameters share one type. Passing them out of order would still
   * compile but would assign the wrong views to the fields.
   */
  protected BinderTagNovelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imBookCover,
      android.widget.TextView tvName,
      android.widget.TextView tvDesc,
      android.widget.TextView tvDetail,
      android.widget.TextView tvPopularity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imBookCover = imBookCover;
    this.tvName = tvName;
    this.tvDesc = tvDesc;
    this.tvDetail = tvDetail;
    this.tvPopularity = tvPopularity;
  }
}
