/*
 * Keeps the views of one layout in public final fields, assigned once by the protected constructor
 * that a generated subclass calls.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a layout the mapper does not list, looked up once by the generated subclass.
 */
public abstract class EntryRankingBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View layoutDefaultPage;

  @NonNull
  public final android.widget.ImageView ivDefaultPage;

  @NonNull
  public final android.widget.TextView tvDefaultPageHint;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout tvDefaultPageRefresh;

  /**
   * ivBack and ivDefaultPage are both ImageViews, kept apart only by argument position.
   */
  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * The ViewPager and TabLayout are stored separately; nothing in this class connects the tabs to
   * the pager.
   */
  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  /**
   * The subclass must pass the views in this order; the base constructor runs first and each final
   * field is then set once.
   */
  protected EntryRankingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View layoutDefaultPage,
      android.widget.ImageView ivDefaultPage,
      android.widget.TextView tvDefaultPageHint,
      com.scwang.smart.refresh.layout.SmartRefreshLayout tvDefaultPageRefresh,
      android.widget.ImageView ivBack,
      androidx.viewpager.widget.ViewPager viewPager,
      com.google.android.material.tabs.TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutDefaultPage = layoutDefaultPage;
    this.ivDefaultPage = ivDefaultPage;
    this.tvDefaultPageHint = tvDefaultPageHint;
    this.tvDefaultPageRefresh = tvDefaultPageRefresh;
    this.ivBack = ivBack;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }
}
