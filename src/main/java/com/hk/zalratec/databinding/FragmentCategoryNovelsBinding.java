/*
 * Exposes eleven views of the category novels layout as public final fields. They are a novel
 * list, a refresh container, a filter button and group, four TagGroup widgets, a retry button, a
 * plain View and a default container. A subclass resolves them once and supplies them through the
 * protected constructor, after which the fields never change.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_category_novels, looked up once by the generated subclass.
 */
public abstract class FragmentCategoryNovelsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView novelsRecyclerView;

  @NonNull
  public final android.widget.FrameLayout filterGroupLayout;

  @NonNull
  public final android.widget.TextView filterButton;

  /**
   * Four fields share the TagGroup type, so swapping their constructor arguments compiles yet
   * binds the wrong group.
   */
  @NonNull
  public final com.hk.zalratec.widget.TagGroup popularityTagGroup;

  @NonNull
  public final com.hk.zalratec.widget.TagGroup fontsTagGroup;

  @NonNull
  public final com.hk.zalratec.widget.TagGroup statusTagGroup;

  @NonNull
  public final com.hk.zalratec.widget.TagGroup thirdCategoryTagGroup;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.TextView retryButton;

  @NonNull
  public final android.view.View thirdLineView;

  @NonNull
  public final android.widget.FrameLayout defaultLayout;

  /**
   * Arguments are assigned by position; because the TextView, FrameLayout and TagGroup types
   * repeat, a reorder on one side only still compiles.
   */
  protected FragmentCategoryNovelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView novelsRecyclerView,
      android.widget.FrameLayout filterGroupLayout,
      android.widget.TextView filterButton,
      com.hk.zalratec.widget.TagGroup popularityTagGroup,
      com.hk.zalratec.widget.TagGroup fontsTagGroup,
      com.hk.zalratec.widget.TagGroup statusTagGroup,
      com.hk.zalratec.widget.TagGroup thirdCategoryTagGroup,
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
      android.widget.TextView retryButton,
      android.view.View thirdLineView,
      android.widget.FrameLayout defaultLayout) {
    // The local field count passes straight to ViewDataBinding, which sizes its observer table
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.novelsRecyclerView = novelsRecyclerView;
    this.filterGroupLayout = filterGroupLayout;
    this.filterButton = filterButton;
    this.popularityTagGroup = popularityTagGroup;
    this.fontsTagGroup = fontsTagGroup;
    this.statusTagGroup = statusTagGroup;
    this.thirdCategoryTagGroup = thirdCategoryTagGroup;
    this.refreshLayout = refreshLayout;
    this.retryButton = retryButton;
    this.thirdLineView = thirdLineView;
    this.defaultLayout = defaultLayout;
  }
}
