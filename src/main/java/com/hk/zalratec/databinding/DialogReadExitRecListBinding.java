/*
 * Holds the views of a layout as public final fields: a close ImageView, a RecyclerView, a
 * ShapeConstraintLayout and two ShapeTextViews. A subclass locates the views and passes them to
 * the protected constructor. That constructor first hands the binding component, root and
 * observed-field count to ViewDataBinding, then stores the views.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreto.base.ui.widget.shape.ShapeConstraintLayout;
import com.dalreto.base.ui.widget.shape.ShapeTextView;

public abstract class DialogReadExitRecListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvBook;

  @NonNull
  public final ShapeConstraintLayout rootLayout;

  @NonNull
  public final ShapeTextView tvExit;

  @NonNull
  public final ShapeTextView tvFresh;

  protected DialogReadExitRecListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, RecyclerView rvBook,
      ShapeConstraintLayout rootLayout, ShapeTextView tvExit, ShapeTextView tvFresh,
      TextView tvTitle, TextView tvTitleSub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rvBook = rvBook;
    this.rootLayout = rootLayout;
    this.tvExit = tvExit;
    this.tvFresh = tvFresh;
  }
}
