/*
 * Gives callers direct, typed access to the thirty-three views of the activity_novel_info layout,
 * each stored in a final public field. A subclass looks the views up and passes them to the
 * protected constructor. The constructor assigns them in parameter order after the base
 * ViewDataBinding setup. The fields mix stock widgets, a RecyclerView, and the app's own
 * RecycleScrollView and LoadingView; four of them are typed only as android.view.View. Nothing
 * here reads or changes view state, because this class only holds references.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_novel_info, looked up once by the generated subclass.
 */
public abstract class ActivityNovelInfoBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clNovelHeader;

  @NonNull
  public final android.widget.TextView tvDefaultPageReloading;

  @NonNull
  public final android.widget.LinearLayout llJoinBookshelf;

  @NonNull
  public final android.widget.LinearLayout llDownload;

  @NonNull
  public final android.widget.TextView tvRead;

  /**
   * Typed as a plain View, so only View methods such as visibility changes are available without a
   * cast.
   */
  @NonNull
  public final android.view.View layoutDefaultPage;

  @NonNull
  public final android.widget.TextView tvJoinBookshelf;

  @NonNull
  public final android.widget.ImageView ivJoinBookshelf;

  /**
   * Despite the ll prefix, llContent is typed as a TextView. It therefore exposes text methods
   * rather than those of a layout container.
   */
  @NonNull
  public final android.widget.TextView llContent;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvNovelName;

  @NonNull
  public final android.widget.TextView tvNovelDesc;

  @NonNull
  public final android.widget.ImageView ivNovelCover;

  @NonNull
  public final android.widget.TextView tvScore;

  @NonNull
  public final android.widget.LinearLayout llScore;

  @NonNull
  public final android.widget.LinearLayout llPopularity;

  @NonNull
  public final android.view.View viewDivider;

  @NonNull
  public final android.widget.TextView tvPopularity;

  /**
   * The popularity value and its unit are held in separate views. Setting tvPopularity alone
   * leaves this unit text as it was.
   */
  @NonNull
  public final android.widget.TextView tvPopularityUnit;

  @NonNull
  public final android.widget.ImageView ivNovelBg;

  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * toolbarBack and toolbarShare are plain Views, distinct from the ImageView fields ivBack and
   * ivShare.
   */
  @NonNull
  public final android.view.View toolbarBack;

  @NonNull
  public final android.widget.ImageView ivBackDefault;

  @NonNull
  public final android.widget.ImageView ivShare;

  @NonNull
  public final android.view.View toolbarShare;

  @NonNull
  public final android.widget.TextView tvProgress;

  @NonNull
  public final android.widget.ImageView ivDownload;

  @NonNull
  public final android.widget.TextView tvDownload;

  /**
   * The field's type is the app's own RecycleScrollView, so the subclass's cast fails if the
   * layout holds a different scroll view class at this id.
   */
  @NonNull
  public final com.hk.zalratec.widget.RecycleScrollView scrollView;

  @NonNull
  public final android.widget.FrameLayout toolbarLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvNovelInfo;

  @NonNull
  public final com.hk.zalratec.widget.LoadingView adLoadingView;

  @NonNull
  public final android.widget.RelativeLayout rlAdLoading;

  /**
   * Takes thirty-three views after the three base arguments. Many share the TextView or ImageView
   * type, so the compiler cannot catch a shifted argument. Only matching the subclass's cast order
   * keeps each field on the right view.
   */
  protected ActivityNovelInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clNovelHeader,
      android.widget.TextView tvDefaultPageReloading,
      android.widget.LinearLayout llJoinBookshelf,
      android.widget.LinearLayout llDownload,
      android.widget.TextView tvRead,
      android.view.View layoutDefaultPage,
      android.widget.TextView tvJoinBookshelf,
      android.widget.ImageView ivJoinBookshelf,
      android.widget.TextView llContent,
      android.widget.TextView tvTitle,
      android.widget.TextView tvNovelName,
      android.widget.TextView tvNovelDesc,
      android.widget.ImageView ivNovelCover,
      android.widget.TextView tvScore,
      android.widget.LinearLayout llScore,
      android.widget.LinearLayout llPopularity,
      android.view.View viewDivider,
      android.widget.TextView tvPopularity,
      android.widget.TextView tvPopularityUnit,
      android.widget.ImageView ivNovelBg,
      android.widget.ImageView ivBack,
      android.view.View toolbarBack,
      android.widget.ImageView ivBackDefault,
      android.widget.ImageView ivShare,
      android.view.View toolbarShare,
      android.widget.TextView tvProgress,
      android.widget.ImageView ivDownload,
      android.widget.TextView tvDownload,
      com.hk.zalratec.widget.RecycleScrollView scrollView,
      android.widget.FrameLayout toolbarLayout,
      androidx.recyclerview.widget.RecyclerView rvNovelInfo,
      com.hk.zalratec.widget.LoadingView adLoadingView,
      android.widget.RelativeLayout rlAdLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clNovelHeader = clNovelHeader;
    this.tvDefaultPageReloading = tvDefaultPageReloading;
    this.llJoinBookshelf = llJoinBookshelf;
    this.llDownload = llDownload;
    this.tvRead = tvRead;
    this.layoutDefaultPage = layoutDefaultPage;
    this.tvJoinBookshelf = tvJoinBookshelf;
    this.ivJoinBookshelf = ivJoinBookshelf;
    this.llContent = llContent;
    this.tvTitle = tvTitle;
    this.tvNovelName = tvNovelName;
    this.tvNovelDesc = tvNovelDesc;
    this.ivNovelCover = ivNovelCover;
    this.tvScore = tvScore;
    this.llScore = llScore;
    this.llPopularity = llPopularity;
    this.viewDivider = viewDivider;
    this.tvPopularity = tvPopularity;
    this.tvPopularityUnit = tvPopularityUnit;
    this.ivNovelBg = ivNovelBg;
    this.ivBack = ivBack;
    this.toolbarBack = toolbarBack;
    this.ivBackDefault = ivBackDefault;
    this.ivShare = ivShare;
    this.toolbarShare = toolbarShare;
    this.tvProgress = tvProgress;
    this.ivDownload = ivDownload;
    this.tvDownload = tvDownload;
    this.scrollView = scrollView;
    this.toolbarLayout = toolbarLayout;
    this.rvNovelInfo = rvNovelInfo;
    this.adLoadingView = adLoadingView;
    this.rlAdLoading = rlAdLoading;
  }
}
