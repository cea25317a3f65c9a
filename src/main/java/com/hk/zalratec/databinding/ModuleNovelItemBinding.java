/*
 * Holds the twelve views of one novel list item as public final fields: two ImageView fields, one
 * plain View, eight TextView fields and a FrameLayout. The constructor stores each argument in its
 * same-named field once, so the set of views is fixed for the life of the binding.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of module_novel_item, looked up once by the generated subclass.
 */
public abstract class ModuleNovelItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivNovelImg;

  /**
   * A plain View rather than a widget, so only View methods such as visibility and background
   * apply without a cast.
   */
  @NonNull
  public final android.view.View vDivider;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.ImageView ivRank;

  @NonNull
  public final android.widget.TextView tvAuthor;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvPopularity;

  @NonNull
  public final android.widget.TextView tvPopularityUnit;

  @NonNull
  public final android.widget.TextView tvScore;

  @NonNull
  public final android.widget.TextView tvScoreUnit;

  /**
   * This rootLayout is a FrameLayout child looked up by id, separate from the LinearLayout that
   * the subclass keeps as the inflated root.
   */
  @NonNull
  public final android.widget.FrameLayout rootLayout;

  protected ModuleNovelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivNovelImg,
      android.view.View vDivider,
      android.widget.TextView tvDesc,
      android.widget.ImageView ivRank,
      android.widget.TextView tvAuthor,
      android.widget.TextView tvStatus,
      android.widget.TextView tvName,
      android.widget.TextView tvPopularity,
      android.widget.TextView tvPopularityUnit,
      android.widget.TextView tvScore,
      android.widget.TextView tvScoreUnit,
      android.widget.FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNovelImg = ivNovelImg;
    this.vDivider = vDivider;
    this.tvDesc = tvDesc;
    this.ivRank = ivRank;
    this.tvAuthor = tvAuthor;
    this.tvStatus = tvStatus;
    this.tvName = tvName;
    this.tvPopularity = tvPopularity;
    this.tvPopularityUnit = tvPopularityUnit;
    this.tvScore = tvScore;
    this.tvScoreUnit = tvScoreUnit;
    this.rootLayout = rootLayout;
  }
}
