/*
 * Holds two TextViews and a RecyclerView of one layout as public final fields, so callers use them
 * without searching the view tree.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of binder_rec_new_book, looked up once by the generated subclass.
 */
public abstract class BinderRecNewBookBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView tvFresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * title and tvFresh share type TextView, so swapped arguments would compile yet bind the wrong
   * views; this order decides which field gets which view.
   */
  protected BinderRecNewBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView title,
      android.widget.TextView tvFresh,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.tvFresh = tvFresh;
    this.recyclerView = recyclerView;
  }
}
