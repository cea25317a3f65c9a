/*
 * Stores the three daily-recommendation views (back image, refresh layout and recycler view) as
 * public final fields that the protected constructor assigns once from the subclass's casts of
 * bindings slots 1 to 3.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_daily_recommend, looked up once by the generated subclass.
 */
public abstract class ActivityDailyRecommendBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * Typed as the SmartRefreshLayout library class, so the layout must place that exact class under
   * fresh_layout or the subclass cast fails.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout freshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvShelfBooks;

  protected ActivityDailyRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      com.scwang.smart.refresh.layout.SmartRefreshLayout freshLayout,
      androidx.recyclerview.widget.RecyclerView rvShelfBooks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.freshLayout = freshLayout;
    this.rvShelfBooks = rvShelfBooks;
  }
}
