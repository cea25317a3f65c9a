/*
 * Exposes eight views of a layout as public final non-null fields: two ImageViews, three TextViews
 * and three ShapeTextViews. A subclass finds the views and calls the protected constructor, which
 * first passes the binding component, root and observed-field count to ViewDataBinding and then
 * assigns the fields. @NonNull is only an annotation, so nothing here checks the views at run
 * time.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeConstraintLayout;
import com.dalreto.base.ui.widget.shape.ShapeTextView;

public abstract class DialogReaderGuideNovelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imBookCover;

  @NonNull
  public final ImageView imDismiss;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapeTextView tvReader;

  @NonNull
  public final TextView tvScoreNotice;

  @NonNull
  public final ShapeTextView tvTag1;

  @NonNull
  public final ShapeTextView tvTag2;

  protected DialogReaderGuideNovelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeConstraintLayout cl, ImageView imBookCover, ImageView imDismiss,
      ImageView imLeft, TextView tvAuthor, TextView tvName, ShapeTextView tvReader,
      TextView tvScoreNotice, ShapeTextView tvTag1, ShapeTextView tvTag2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imBookCover = imBookCover;
    this.imDismiss = imDismiss;
    this.tvAuthor = tvAuthor;
    this.tvName = tvName;
    this.tvReader = tvReader;
    this.tvScoreNotice = tvScoreNotice;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
  }
}
