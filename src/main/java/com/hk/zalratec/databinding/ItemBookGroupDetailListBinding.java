/*
 * Exposes nine views of item_book_group_detail_list as final fields. They are a cover image, the
 * bookNameText, tagText, contentText, titleView and recReasonText texts, a Toolbar, an
 * AppBarLayout and a CollapsingToolbarLayout. The protected constructor stores each view exactly
 * once, and nothing reassigns them.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of item_book_group_detail_list, looked up once by the generated subclass.
 */
public abstract class ItemBookGroupDetailListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView contentText;

  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.TextView bookNameText;

  @NonNull
  public final android.widget.TextView tagText;

  @NonNull
  public final android.widget.TextView titleView;

  /**
   * This is an androidx.appcompat Toolbar, so the platform android.widget.Toolbar API and casts to
   * that class do not apply.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @NonNull
  public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final android.widget.TextView recReasonText;

  /**
   * Nine views arrive by position. Five of them are TextViews, so swapping two of those in a
   * caller compiles but puts their content in the wrong place.
   */
  protected ItemBookGroupDetailListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView contentText,
      android.widget.ImageView ivCover,
      android.widget.TextView bookNameText,
      android.widget.TextView tagText,
      android.widget.TextView titleView,
      androidx.appcompat.widget.Toolbar toolbar,
      com.google.android.material.appbar.AppBarLayout appBar,
      com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar,
      android.widget.TextView recReasonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.ivCover = ivCover;
    this.bookNameText = bookNameText;
    this.tagText = tagText;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.recReasonText = recReasonText;
  }
}
