/*
 * Holds thirteen public final view references for a listen-ad dialog, each assigned once in the
 * protected constructor and never reassigned. Only a subclass can create it, and it must pass the
 * views in the same order as the constructor's parameters.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_ad_listen, looked up once by the generated subclass.
 */
public abstract class DialogAdListenBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvSubTitle;

  @NonNull
  public final android.widget.LinearLayout llVipListen;

  /**
   * Typed as a TextView, so its text setters are available directly.
   */
  @NonNull
  public final android.widget.TextView llListenBtn;

  @NonNull
  public final android.widget.ImageView ivVideo;

  @NonNull
  public final android.widget.TextView tvListenBtn;

  @NonNull
  public final android.widget.TextView tvListenTime;

  @NonNull
  public final android.widget.TextView tvRecharge;

  /**
   * Typed as a plain View, so without a cast only View methods such as visibility and click
   * listeners can be reached.
   */
  @NonNull
  public final android.view.View layoutRecharge;

  @NonNull
  public final android.widget.TextView layoutContent;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvTag;

  /**
   * Eight parameters are TextView, so the compiler cannot catch two of them swapped, and the order
   * must match the subclass's call exactly.
   */
  protected DialogAdListenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTitle,
      android.widget.TextView tvSubTitle,
      android.widget.LinearLayout llVipListen,
      android.widget.TextView llListenBtn,
      android.widget.ImageView ivVideo,
      android.widget.TextView tvListenBtn,
      android.widget.TextView tvListenTime,
      android.widget.TextView tvRecharge,
      android.view.View layoutRecharge,
      android.widget.TextView layoutContent,
      android.widget.ImageView ivIcon,
      android.widget.ImageView ivClose,
      android.widget.TextView tvTag) {
    // ViewDataBinding keeps the root for getRoot and sizes its observer tracking by
    // _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvSubTitle = tvSubTitle;
    this.llVipListen = llVipListen;
    this.llListenBtn = llListenBtn;
    this.ivVideo = ivVideo;
    this.tvListenBtn = tvListenBtn;
    this.tvListenTime = tvListenTime;
    this.tvRecharge = tvRecharge;
    this.layoutRecharge = layoutRecharge;
    this.layoutContent = layoutContent;
    this.ivIcon = ivIcon;
    this.ivClose = ivClose;
    this.tvTag = tvTag;
  }
}
