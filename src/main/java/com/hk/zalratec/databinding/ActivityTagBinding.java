/*
 * Holds final references to the thirteen views of activity_tag. They mix platform widgets with app
 * widgets (NoAnimViewPager, TagGroup) and library ones (MagicIndicator, SmartRefreshLayout). A
 * subclass looks the views up and passes them by position to the protected constructor. The
 * parameter order must match the fields the constructor assigns, because same-typed parameters
 * such as the four TagGroups would be swapped silently if reordered.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_tag, looked up once by the generated subclass.
 */
public abstract class ActivityTagBinding extends ViewDataBinding {
  @NonNull
  public final com.hk.zalratec.widget.NoAnimViewPager mainPager;

  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;

  @NonNull
  public final android.widget.LinearLayout llDefault;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvNovels;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * First of four TagGroup fields. They share one type, so only argument position tells them apart
   * in the constructor.
   */
  @NonNull
  public final com.hk.zalratec.widget.TagGroup tagPopularity;

  @NonNull
  public final com.hk.zalratec.widget.TagGroup tagFonts;

  @NonNull
  public final com.hk.zalratec.widget.TagGroup tagStatus;

  @NonNull
  public final com.hk.zalratec.widget.TagGroup tagThirdCategory;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.RadioGroup filterGroup;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View btRetry;

  protected ActivityTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.hk.zalratec.widget.NoAnimViewPager mainPager,
      net.lucode.hackware.magicindicator.MagicIndicator magicIndicator,
      android.widget.LinearLayout llDefault,
      androidx.recyclerview.widget.RecyclerView rvNovels,
      android.widget.TextView tvTitle,
      com.hk.zalratec.widget.TagGroup tagPopularity,
      com.hk.zalratec.widget.TagGroup tagFonts,
      com.hk.zalratec.widget.TagGroup tagStatus,
      com.hk.zalratec.widget.TagGroup tagThirdCategory,
      android.widget.ImageView ivBack,
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
      android.widget.RadioGroup filterGroup,
      android.view.View btRetry) {
    // The local field count sizes ViewDataBinding's table of observed fields; the view references
    // take no part in it.
    super(_bindingComponent, _root, _localFieldCount);
    this.mainPager = mainPager;
    this.magicIndicator = magicIndicator;
    this.llDefault = llDefault;
    this.rvNovels = rvNovels;
    this.tvTitle = tvTitle;
    this.tagPopularity = tagPopularity;
    this.tagFonts = tagFonts;
    this.tagStatus = tagStatus;
    this.tagThirdCategory = tagThirdCategory;
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.filterGroup = filterGroup;
    this.btRetry = btRetry;
  }
}
