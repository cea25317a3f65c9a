/*
 * Holds twelve public final view references for an ad download dialog, each set once in the
 * constructor and fixed afterwards, so callers read views as fields instead of searching the view
 * tree. The class is abstract and its constructor protected, so only a subclass can build it, and
 * that subclass passes every view in.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_ad_download, looked up once by the generated subclass.
 */
public abstract class DialogAdDownloadBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAdDownload;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivDownload;

  @NonNull
  public final android.widget.LinearLayout llAdDownload;

  @NonNull
  public final android.widget.LinearLayout llRoot;

  @NonNull
  public final android.widget.TextView tvAdDownload;

  @NonNull
  public final android.widget.TextView tvSubTitle;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.ImageView ivVideo;

  @NonNull
  public final android.widget.TextView tvDownload;

  /**
   * Typed as a TextView, so text can be set on it without a cast.
   */
  @NonNull
  public final android.widget.TextView layoutContent;

  @NonNull
  public final android.widget.ImageView ivIcon;

  /**
   * Arguments are matched to fields by position, so swapping two of the same type, such as two
   * ImageViews, still compiles but wires the wrong view.
   */
  protected DialogAdDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivAdDownload,
      android.widget.ImageView ivClose,
      android.widget.ImageView ivDownload,
      android.widget.LinearLayout llAdDownload,
      android.widget.LinearLayout llRoot,
      android.widget.TextView tvAdDownload,
      android.widget.TextView tvSubTitle,
      android.widget.TextView tvTitle,
      android.widget.ImageView ivVideo,
      android.widget.TextView tvDownload,
      android.widget.TextView layoutContent,
      android.widget.ImageView ivIcon) {
    // ViewDataBinding keeps the root for getRoot and sizes its observer tracking by
    // _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdDownload = ivAdDownload;
    this.ivClose = ivClose;
    this.ivDownload = ivDownload;
    this.llAdDownload = llAdDownload;
    this.llRoot = llRoot;
    this.tvAdDownload = tvAdDownload;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.ivVideo = ivVideo;
    this.tvDownload = tvDownload;
    this.layoutContent = layoutContent;
    this.ivIcon = ivIcon;
  }
}
