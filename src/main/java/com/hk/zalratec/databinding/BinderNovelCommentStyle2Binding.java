package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of binder_novel_comment_style2, looked up once by the generated subclass.
 */
public abstract class BinderNovelCommentStyle2Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView nicknameTextView;

  @NonNull
  public final android.widget.TextView timeTextView;

  @NonNull
  public final android.widget.TextView contentTextView;

  @NonNull
  public final android.view.View itemShapeView;

  @NonNull
  public final com.hk.zalratec.widget.StarRatingBar ratingBar;

  protected BinderNovelCommentStyle2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView nicknameTextView,
      android.widget.TextView timeTextView,
      android.widget.TextView contentTextView,
      android.view.View itemShapeView,
      com.hk.zalratec.widget.StarRatingBar ratingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nicknameTextView = nicknameTextView;
    this.timeTextView = timeTextView;
    this.contentTextView = contentTextView;
    this.itemShapeView = itemShapeView;
    this.ratingBar = ratingBar;
  }
}
