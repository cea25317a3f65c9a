/*
 * Holds six views of the message detail screen, four of them TextViews, as final fields. A
 * subclass sets them once through the protected constructor. The class itself performs no lookups
 * or updates.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_message_detail, looked up once by the generated subclass.
 */
public abstract class ActivityMessageDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView toolbarTitleView;

  @NonNull
  public final android.widget.TextView titleView;

  @NonNull
  public final android.widget.TextView timeView;

  @NonNull
  public final android.widget.TextView contentView;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.RelativeLayout rlFeedback;

  /**
   * The four TextView parameters share a type, so the compiler cannot catch them being passed in
   * the wrong order. The subclass's slot indices must line up with this parameter list.
   */
  protected ActivityMessageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView toolbarTitleView,
      android.widget.TextView titleView,
      android.widget.TextView timeView,
      android.widget.TextView contentView,
      android.widget.ImageView ivBack,
      android.widget.RelativeLayout rlFeedback) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarTitleView = toolbarTitleView;
    this.titleView = titleView;
    this.timeView = timeView;
    this.contentView = contentView;
    this.ivBack = ivBack;
    this.rlFeedback = rlFeedback;
  }
}
