/*
 * Holds seven views of the activity_novel_chapter layout as final fields that a subclass sets
 * once. These include a ListView, a sort CheckBox, and a FrameLayout with its own back icon and
 * reload text. The class only stores these references.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_novel_chapter, looked up once by the generated subclass.
 */
public abstract class ActivityNovelChapterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.FrameLayout defaultPageLayout;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivDefaultBack;

  @NonNull
  public final android.widget.TextView tvDefaultPageReloading;

  @NonNull
  public final android.widget.ListView chapterListView;

  @NonNull
  public final android.widget.CheckBox cbSort;

  /**
   * The two ImageView parameters, ivBack and ivDefaultBack, are adjacent and share a type.
   * Swapping them would still compile but bind the wrong icon.
   */
  protected ActivityNovelChapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTitle,
      android.widget.FrameLayout defaultPageLayout,
      android.widget.ImageView ivBack,
      android.widget.ImageView ivDefaultBack,
      android.widget.TextView tvDefaultPageReloading,
      android.widget.ListView chapterListView,
      android.widget.CheckBox cbSort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.defaultPageLayout = defaultPageLayout;
    this.ivBack = ivBack;
    this.ivDefaultBack = ivDefaultBack;
    this.tvDefaultPageReloading = tvDefaultPageReloading;
    this.chapterListView = chapterListView;
    this.cbSort = cbSort;
  }
}
