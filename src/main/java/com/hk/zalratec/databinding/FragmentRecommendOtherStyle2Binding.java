/*
 * Holds four views of a list screen as final fields: two RecyclerViews, a SmartRefreshLayout and a
 * welfare TextView. A subclass supplies them once through the protected constructor, and callers
 * then read the fields directly.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a layout the mapper does not list, looked up once by the generated subclass.
 */
public abstract class FragmentRecommendOtherStyle2Binding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView secondRecyclerView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView firstRecyclerView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout ptrNovelList;

  @NonNull
  public final android.widget.TextView tvNewWelfare;

  /**
   * Both RecyclerView parameters share a type, so swapping first and second in a caller compiles
   * yet binds each list to the wrong field; note that secondRecyclerView comes first here.
   */
  protected FragmentRecommendOtherStyle2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView secondRecyclerView,
      androidx.recyclerview.widget.RecyclerView firstRecyclerView,
      com.scwang.smart.refresh.layout.SmartRefreshLayout ptrNovelList,
      android.widget.TextView tvNewWelfare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.secondRecyclerView = secondRecyclerView;
    this.firstRecyclerView = firstRecyclerView;
    this.ptrNovelList = ptrNovelList;
    this.tvNewWelfare = tvNewWelfare;
  }
}
