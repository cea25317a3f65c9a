/*
 * Holds direct references to the cover image and book-name text of one layout, so callers reach
 * them as fields instead of searching the view tree; the subclass supplies the views it has
 * already found through the constructor.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of binder_listen_recommend_book, looked up once by the generated subclass.
 */
public abstract class BinderListenRecommendBookBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imCover;

  @NonNull
  public final android.widget.TextView tvBookName;
















  protected BinderListenRecommendBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imCover,
      android.widget.TextView tvBookName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imCover = imCover;
    this.tvBookName = tvBookName;
  }
}
