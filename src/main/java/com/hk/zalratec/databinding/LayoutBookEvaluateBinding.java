/*
 * Exposes six views of its layout as public final fields: a ShapeFrameLayout, four ShapeTextView
 * widgets, and a StarRatingBar from the app's own widget package. A subclass looks them up and
 * passes them to the protected constructor in a fixed order.
 */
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
  public final com.dalreto.base.ui.widget.shape.ShapeFrameLayout rootLayout;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvTitle;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView scoreText;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView fenText;

  @NonNull
  public final com.hk.zalratec.widget.StarRatingBar ratingBar;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView scoreNoticeText;

  /**
   * Four arguments share the ShapeTextView type. Only their order, matching lookup slots 2, 3, 4
   * and 6, keeps tvTitle, scoreText, fenText and scoreNoticeText on the right views.
   */
  protected LayoutBookEvaluateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.dalreto.base.ui.widget.shape.ShapeFrameLayout rootLayout,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvTitle,
      com.dalreto.base.ui.widget.shape.ShapeTextView scoreText,
      com.dalreto.base.ui.widget.shape.ShapeTextView fenText,
      com.hk.zalratec.widget.StarRatingBar ratingBar,
      com.dalreto.base.ui.widget.shape.ShapeTextView scoreNoticeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
    this.scoreText = scoreText;
    this.fenText = fenText;
    this.ratingBar = ratingBar;
    this.scoreNoticeText = scoreNoticeText;
  }
}
