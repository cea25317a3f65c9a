/*
 * Holds eight public final view references for a download dialog, each assigned once in the
 * protected constructor, which only a subclass can call. layoutDownload is kept as a plain View,
 * so callers need a cast for anything beyond View methods.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a layout the mapper does not list, looked up once by the generated subclass.
 */
public abstract class DialogDownloadBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.ImageView ivAd;

  @NonNull
  public final android.widget.TextView tvDownload;

  @NonNull
  public final android.widget.TextView layoutContent;

  @NonNull
  public final android.widget.ImageView ivBook;

  @NonNull
  public final android.widget.ImageView ivCancel;

  @NonNull
  public final android.view.View layoutDownload;

  /**
   * Four parameters are TextView and three are ImageView, so swapped arguments still compile, and
   * the subclass must pass them in this order.
   */
  protected DialogDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTitle,
      android.widget.TextView tvDesc,
      android.widget.ImageView ivAd,
      android.widget.TextView tvDownload,
      android.widget.TextView layoutContent,
      android.widget.ImageView ivBook,
      android.widget.ImageView ivCancel,
      android.view.View layoutDownload) {
    // ViewDataBinding keeps the root for getRoot.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvDesc = tvDesc;
    this.ivAd = ivAd;
    this.tvDownload = tvDownload;
    this.layoutContent = layoutContent;
    this.ivBook = ivBook;
    this.ivCancel = ivCancel;
    this.layoutDownload = layoutDownload;
  }
}
