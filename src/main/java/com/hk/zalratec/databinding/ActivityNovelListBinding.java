/*
 * Holds the twelve id-tagged views of the novel list layout as public final fields, so callers
 * reach each view directly instead of searching the tree. ActivityNovelListBindingImpl finds the
 * views and passes them to the protected constructor in a fixed order. That constructor is the
 * only place the fields are assigned.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_novel_list, looked up once by the generated subclass.
 */
public abstract class ActivityNovelListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ListView novelListView;

  @NonNull
  public final android.widget.FrameLayout defaultPageLayout;

  @NonNull
  public final android.widget.ImageView ivDefaultPage;

  @NonNull
  public final android.widget.TextView tvDefaultPageTip;

  @NonNull
  public final android.widget.TextView tvDefaultPageReloading;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final com.core.library.widget.flowlayout.TagFlowLayout tagPopularity;

  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * ptrNovelList and refreshLayout are separate SmartRefreshLayout views, from the ids
   * ptr_novel_list and refresh_layout respectively.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout ptrNovelList;

  /**
   * Typed as a plain View, so callers must cast it to use anything beyond View methods.
   */
  @NonNull
  public final android.view.View layoutDefaultPage;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * tagPopularity and tagFlowLayout are likewise two distinct TagFlowLayout views, from slots 7
   * and 12 of the subclass.
   */
  @NonNull
  public final com.core.library.widget.flowlayout.TagFlowLayout tagFlowLayout;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track, and the subclass
   * passes 0. The views arrive in the order of the subclass's slots 1 to 12 and are stored as they
   * are.
   */
  protected ActivityNovelListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ListView novelListView,
      android.widget.FrameLayout defaultPageLayout,
      android.widget.ImageView ivDefaultPage,
      android.widget.TextView tvDefaultPageTip,
      android.widget.TextView tvDefaultPageReloading,
      android.widget.TextView tvTitle,
      com.core.library.widget.flowlayout.TagFlowLayout tagPopularity,
      android.widget.ImageView ivBack,
      com.scwang.smart.refresh.layout.SmartRefreshLayout ptrNovelList,
      android.view.View layoutDefaultPage,
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
      com.core.library.widget.flowlayout.TagFlowLayout tagFlowLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.novelListView = novelListView;
    this.defaultPageLayout = defaultPageLayout;
    this.ivDefaultPage = ivDefaultPage;
    this.tvDefaultPageTip = tvDefaultPageTip;
    this.tvDefaultPageReloading = tvDefaultPageReloading;
    this.tvTitle = tvTitle;
    this.tagPopularity = tagPopularity;
    this.ivBack = ivBack;
    this.ptrNovelList = ptrNovelList;
    this.layoutDefaultPage = layoutDefaultPage;
    this.refreshLayout = refreshLayout;
    this.tagFlowLayout = tagFlowLayout;
  }
}
