/*
 * Holds final references to the twelve views of binder_author_rec_novel. These combine platform
 * TextViews and an ImageView with app widgets (ExposureFrameLayout, BookDetailLayout) and a
 * ShapeTextView from a base library. A subclass resolves them and passes them in declaration order
 * to the protected constructor. That constructor initializes ViewDataBinding first and then
 * assigns each field exactly once.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of binder_author_rec_novel, looked up once by the generated subclass.
 */
public abstract class BinderAuthorRecNovelBinding extends ViewDataBinding {
  @NonNull
  public final com.hk.zalratec.module.recommend.tab.widget.ExposureFrameLayout exposureLayout;

  @NonNull
  public final android.widget.ImageView imBookCover;

  /**
   * A ShapeTextView rather than a plain TextView, so the view at this id must be of that type.
   */
  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView rank;

  /**
   * One of eight TextView parameters. Only argument order separates them, so reordering the
   * constructor would silently bind the wrong views.
   */
  @NonNull
  public final android.widget.TextView tvBookName;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.TextView tvPopularity;

  @NonNull
  public final android.widget.TextView tvTag;

  @NonNull
  public final android.widget.TextView nameText;

  @NonNull
  public final android.widget.TextView descText;

  @NonNull
  public final com.hk.zalratec.widget.BookDetailLayout container;

  @NonNull
  public final android.widget.TextView detailText;

  @NonNull
  public final android.widget.TextView popularityText;

  protected BinderAuthorRecNovelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.hk.zalratec.module.recommend.tab.widget.ExposureFrameLayout exposureLayout,
      android.widget.ImageView imBookCover,
      com.dalreto.base.ui.widget.shape.ShapeTextView rank,
      android.widget.TextView tvBookName,
      android.widget.TextView tvDesc,
      android.widget.TextView tvPopularity,
      android.widget.TextView tvTag,
      android.widget.TextView nameText,
      android.widget.TextView descText,
      com.hk.zalratec.widget.BookDetailLayout container,
      android.widget.TextView detailText,
      android.widget.TextView popularityText) {
    // The field count passed here sizes ViewDataBinding's table of observed fields; the view
    // references play no part in it.
    super(_bindingComponent, _root, _localFieldCount);
    this.exposureLayout = exposureLayout;
    this.imBookCover = imBookCover;
    this.rank = rank;
    this.tvBookName = tvBookName;
    this.tvDesc = tvDesc;
    this.tvPopularity = tvPopularity;
    this.tvTag = tvTag;
    this.nameText = nameText;
    this.descText = descText;
    this.container = container;
    this.detailText = detailText;
    this.popularityText = popularityText;
  }
}
