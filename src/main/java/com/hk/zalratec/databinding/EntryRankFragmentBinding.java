/*
 * Holds the views of one layout in public final fields, each assigned once by the protected
 * constructor after the base class records the root.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a layout the mapper does not list, looked up once by the generated subclass.
 */
public abstract class EntryRankFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View layoutDefaultPage;

  @NonNull
  public final android.widget.ImageView ivDefaultPage;

  @NonNull
  public final android.widget.TextView tvDefaultPageHint;

  /**
   * tvDefaultPageRefresh and refreshLayout are both SmartRefreshLayouts held in separate fields,
   * filled from adjacent argument positions.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout tvDefaultPageRefresh;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * rvNovels and rvCategory are both RecyclerViews stored without adapters; whatever fills them
   * lives outside this class.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvNovels;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCategory;

  /**
   * Same-typed neighbours (the two refresh layouts, the two RecyclerViews) let a swapped argument
   * compile while binding each field to the wrong view, so the subclass must keep this order.
   */
  protected EntryRankFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View layoutDefaultPage,
      android.widget.ImageView ivDefaultPage,
      android.widget.TextView tvDefaultPageHint,
      com.scwang.smart.refresh.layout.SmartRefreshLayout tvDefaultPageRefresh,
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
      androidx.recyclerview.widget.RecyclerView rvNovels,
      androidx.recyclerview.widget.RecyclerView rvCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutDefaultPage = layoutDefaultPage;
    this.ivDefaultPage = ivDefaultPage;
    this.tvDefaultPageHint = tvDefaultPageHint;
    this.tvDefaultPageRefresh = tvDefaultPageRefresh;
    this.refreshLayout = refreshLayout;
    this.rvNovels = rvNovels;
    this.rvCategory = rvCategory;
  }
}
