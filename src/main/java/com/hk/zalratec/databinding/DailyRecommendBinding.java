/*
 * Exposes the back button, the SmartRefreshLayout and the RecyclerView of a daily recommendation
 * screen as public final fields, set once by a subclass.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a layout the mapper does not list, looked up once by the generated subclass.
 */
public abstract class DailyRecommendBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * The three parameters differ in type, so passing them out of order would not compile.
   */
  protected DailyRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }
}
