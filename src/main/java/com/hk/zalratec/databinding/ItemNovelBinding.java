package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a layout the mapper does not list, looked up once by the generated subclass.
 */
public abstract class ItemNovelBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View viewFirstDivider;

  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvAuthor;

  @NonNull
  public final android.widget.TextView tvCategory;

  @NonNull
  public final android.widget.TextView tvCompleted;

  @NonNull
  public final android.widget.LinearLayout llItem;

  @NonNull
  public final android.view.View vDivider;

  @NonNull
  public final android.widget.ImageView ivNovelImg;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final android.widget.FrameLayout rootLayout;

  protected ItemNovelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View viewFirstDivider,
      android.widget.ImageView ivCover,
      android.widget.TextView tvDesc,
      android.widget.TextView tvName,
      android.widget.TextView tvAuthor,
      android.widget.TextView tvCategory,
      android.widget.TextView tvCompleted,
      android.widget.LinearLayout llItem,
      android.view.View vDivider,
      android.widget.ImageView ivNovelImg,
      android.widget.TextView tvStatus,
      android.widget.FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewFirstDivider = viewFirstDivider;
    this.ivCover = ivCover;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvAuthor = tvAuthor;
    this.tvCategory = tvCategory;
    this.tvCompleted = tvCompleted;
    this.llItem = llItem;
    this.vDivider = vDivider;
    this.ivNovelImg = ivNovelImg;
    this.tvStatus = tvStatus;
    this.rootLayout = rootLayout;
  }
}
