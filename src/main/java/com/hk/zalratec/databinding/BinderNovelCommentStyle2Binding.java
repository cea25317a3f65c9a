/*
 * Gives callers typed access to a layout's nickname, time and content ShapeTextViews, its
 * ShapeFrameLayout and a StarRatingBar through final fields. The subclass finds these five views
 * in one pass and supplies them through the constructor, which forwards only the root and the
 * observer count to ViewDataBinding.
 */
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
  public final com.dalreto.base.ui.widget.shape.ShapeTextView nicknameTextView;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView timeTextView;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView contentTextView;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeFrameLayout itemShapeView;

  @NonNull
  public final com.hk.zalratec.widget.StarRatingBar ratingBar;

  /**
   * The five view parameters line up with slots 1 to 5 of the subclass's lookup array, in
   * declaration order.
   */
  protected BinderNovelCommentStyle2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      com.dalreto.base.ui.widget.shape.ShapeTextView nicknameTextView,
      com.dalreto.base.ui.widget.shape.ShapeTextView timeTextView,
      com.dalreto.base.ui.widget.shape.ShapeTextView contentTextView,
      com.dalreto.base.ui.widget.shape.ShapeFrameLayout itemShapeView,
      com.hk.zalratec.widget.StarRatingBar ratingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nicknameTextView = nicknameTextView;
    this.timeTextView = timeTextView;
    this.contentTextView = contentTextView;
    this.itemShapeView = itemShapeView;
    this.ratingBar = ratingBar;
  }
}
