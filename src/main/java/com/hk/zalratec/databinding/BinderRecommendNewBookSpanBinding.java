/*
 * Exposes the cover ImageView, name TextView and two shape text views of the spanning new-book
 * recommendation layout as public final fields, assigned once by the constructor.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class BinderRecommendNewBookSpanBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView imBookCover;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvLabel;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvTag;

  /**
   * tvLabel and tvTag are typed as ShapeTextView while tvBookName is a plain TextView, so a
   * subclass must cast each view to match.
   */
  protected BinderRecommendNewBookSpanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imBookCover, TextView tvBookName,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvLabel,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imBookCover = imBookCover;
    this.tvBookName = tvBookName;
    this.tvLabel = tvLabel;
    this.tvTag = tvTag;
  }
}
