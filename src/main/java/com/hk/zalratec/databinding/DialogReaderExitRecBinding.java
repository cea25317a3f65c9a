/*
 * Keeps references to a layout's three ImageViews, a ShapeConstraintLayout and a TextView as
 * public final fields for callers. A subclass calls the protected constructor with views it has
 * located. The constructor passes the binding component, root and observed-field count to
 * ViewDataBinding before storing each view.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeConstraintLayout;
import com.dalreto.base.ui.widget.shape.ShapeTextView;

public abstract class DialogReaderExitRecBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView imBookCover;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeConstraintLayout rootLayout;

  @NonNull
  public final TextView tvBookName;

  protected DialogReaderExitRecBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bg, ImageView imBookCover, ImageView ivClose,
      ShapeConstraintLayout rootLayout, TextView tvBookName, ShapeTextView tvReader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.imBookCover = imBookCover;
    this.ivClose = ivClose;
    this.rootLayout = rootLayout;
    this.tvBookName = tvBookName;
  }
}
