/*
 * Holds six public final view references for a book comment dialog, including an edit box and a
 * StarRatingBar, each assigned once in the protected constructor. Several fields use custom widget
 * classes, so the subclass's casts must match the actual views in the layout.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_book_commend, looked up once by the generated subclass.
 */
public abstract class DialogBookCommendBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imClose;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeFrameLayout layoutContainer;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvEvaluateText;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeEditText etContent;

  @NonNull
  public final com.hk.zalratec.widget.StarRatingBar rbComment;

  @NonNull
  public final android.widget.TextView tvCommit;

  /**
   * Arguments are matched to fields by position, so the subclass's call must keep this order.
   */
  protected DialogBookCommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imClose,
      com.dalreto.base.ui.widget.shape.ShapeFrameLayout layoutContainer,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvEvaluateText,
      com.dalreto.base.ui.widget.shape.ShapeEditText etContent,
      com.hk.zalratec.widget.StarRatingBar rbComment,
      android.widget.TextView tvCommit) {
    // ViewDataBinding keeps the root for getRoot.
    super(_bindingComponent, _root, _localFieldCount);
    this.imClose = imClose;
    this.layoutContainer = layoutContainer;
    this.tvEvaluateText = tvEvaluateText;
    this.etContent = etContent;
    this.rbComment = rbComment;
    this.tvCommit = tvCommit;
  }
}
