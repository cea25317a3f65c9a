/*
 * Keeps eleven views of a LinearLayout-rooted layout as public final fields: one ImageView, one
 * TextView, one ShapeConstraintLayout and eight ShapeTextView instances. The constructor stores
 * each argument once. The subclass supplies them from slots 1 to 11 of its lookup array, in the
 * same order as the parameters.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of layout_no_ad_rec_book, looked up once by the generated subclass.
 */
public abstract class LayoutNoAdRecBookBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imBookCover;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvBookName;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvLongDesc;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvTag;

  @NonNull
  public final android.widget.TextView tvPopularity;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvJoinBookShelf;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvJoinBookShelfNight;

  /**
   * This is not the binding's root: it comes from slot 8, while the root LinearLayout sits in the
   * subclass's own slot 0 field.
   */
  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeConstraintLayout sclRoot;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvLongDescCover;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvUnderLine;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvToRead;

  /**
   * Order matters: the subclass passes bindings[1] through bindings[11] positionally, so swapping
   * two parameters of the same type, such as tvJoinBookShelf and tvJoinBookShelfNight, would
   * compile yet put each view in the other's field.
   */
  protected LayoutNoAdRecBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imBookCover,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvBookName,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvLongDesc,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvTag,
      android.widget.TextView tvPopularity,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvJoinBookShelf,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvJoinBookShelfNight,
      com.dalreto.base.ui.widget.shape.ShapeConstraintLayout sclRoot,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvLongDescCover,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvUnderLine,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvToRead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imBookCover = imBookCover;
    this.tvBookName = tvBookName;
    this.tvLongDesc = tvLongDesc;
    this.tvTag = tvTag;
    this.tvPopularity = tvPopularity;
    this.tvJoinBookShelf = tvJoinBookShelf;
    this.tvJoinBookShelfNight = tvJoinBookShelfNight;
    this.sclRoot = sclRoot;
    this.tvLongDescCover = tvLongDescCover;
    this.tvUnderLine = tvUnderLine;
    this.tvToRead = tvToRead;
  }
}
