/*
 * Gives activity code direct, typed access to the search screen's container, search field, back
 * and clear icons, search button text and result list, each a public final field set once by a
 * subclass through the protected constructor.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_search_book, looked up once by the generated subclass.
 */
public abstract class ActivitySearchBookBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flContainer;

  @NonNull
  public final android.widget.EditText etSearch;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivClear;

  @NonNull
  public final android.widget.TextView tvSearch;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSearch;

  /**
   * Two ImageViews sit next to each other, so swapping ivBack and ivClear here still compiles yet
   * wires the wrong icon.
   */
  protected ActivitySearchBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flContainer,
      android.widget.EditText etSearch,
      android.widget.ImageView ivBack,
      android.widget.ImageView ivClear,
      android.widget.TextView tvSearch,
      androidx.recyclerview.widget.RecyclerView rvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.tvSearch = tvSearch;
    this.rvSearch = rvSearch;
  }
}
