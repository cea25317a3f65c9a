/*
 * Holds the views of a column list screen as public final fields, set once by a subclass. The
 * fields cover a back button, a title, a SmartRefreshLayout and a default-page group of container,
 * image, message and retry text.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a layout the mapper does not list, looked up once by the generated subclass.
 */
public abstract class ColumnsBinding extends ViewDataBinding {
  /**
   * layoutDefaultPage is a plain View, so reaching its children still goes through ivDefaultPage,
   * tvDefaultPage and tvRetry.
   */
  @NonNull
  public final android.view.View layoutDefaultPage;

  @NonNull
  public final android.widget.ImageView ivDefaultPage;

  @NonNull
  public final android.widget.TextView tvDefaultPage;

  @NonNull
  public final android.widget.TextView tvRetry;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * SmartRefreshLayout comes from the com.scwang.smart.refresh library.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * tvDefaultPage, tvRetry and tvTitle are consecutive TextViews. Their argument order decides
   * which field gets which view.
   */
  protected ColumnsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View layoutDefaultPage,
      android.widget.ImageView ivDefaultPage,
      android.widget.TextView tvDefaultPage,
      android.widget.TextView tvRetry,
      android.widget.TextView tvTitle,
      android.widget.ImageView ivBack,
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutDefaultPage = layoutDefaultPage;
    this.ivDefaultPage = ivDefaultPage;
    this.tvDefaultPage = tvDefaultPage;
    this.tvRetry = tvRetry;
    this.tvTitle = tvTitle;
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
  }
}
