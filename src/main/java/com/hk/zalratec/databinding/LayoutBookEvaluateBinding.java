package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of layout_book_evaluate, looked up once by the generated subclass.
 */
public abstract class LayoutBookEvaluateBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout rootLayout;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView scoreText;

  @NonNull
  public final android.widget.TextView fenText;

  @NonNull
  public final com.hk.zalratec.widget.StarRatingBar ratingBar;

  @NonNull
  public final android.widget.TextView scoreNoticeText;

  protected LayoutBookEvaluateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout rootLayout,
      android.widget.TextView tvTitle,
      android.widget.TextView scoreText,
      android.widget.TextView fenText,
      com.hk.zalratec.widget.StarRatingBar ratingBar,
      android.widget.TextView scoreNoticeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
    this.scoreText = scoreText;
    this.fenText = fenText;
    this.ratingBar = ratingBar;
    this.scoreNoticeText = scoreNoticeText;
  }
}
