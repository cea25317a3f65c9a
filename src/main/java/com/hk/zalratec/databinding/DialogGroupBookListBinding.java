/*
 * Exposes the twelve views of the group book-list dialog as final fields, among them plain and
 * shape-styled text controls, a BookDetailLayout and a RecyclerView of books. A subclass resolves
 * them from the inflated tree and passes them already cast to the protected constructor, and the
 * base class keeps the root.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_group_book_list, looked up once by the generated subclass.
 */
public abstract class DialogGroupBookListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView nameText;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.FrameLayout rootLayout;

  @NonNull
  public final android.widget.ImageView imEditName;

  @NonNull
  public final android.widget.TextView tvManager;

  @NonNull
  public final android.widget.TextView tvSelectAll;

  @NonNull
  public final android.widget.TextView tvComplete;

  /**
   * The move and delete controls use a shape TextView type from a base UI package rather than a
   * plain TextView, so casts and callers must use that type.
   */
  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvMoveTo;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvShelfDelete;

  @NonNull
  public final com.hk.zalratec.widget.BookDetailLayout bookDetailLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView bookRecyclerView;

  @NonNull
  public final android.widget.LinearLayout llEditManager;

  /**
   * Twelve views in a fixed order; the subclass casts array slots 1 to 12 in this same order, so
   * adding a parameter means renumbering its id table.
   */
  protected DialogGroupBookListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView nameText,
      android.widget.TextView tvCancel,
      android.widget.FrameLayout rootLayout,
      android.widget.ImageView imEditName,
      android.widget.TextView tvManager,
      android.widget.TextView tvSelectAll,
      android.widget.TextView tvComplete,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvMoveTo,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvShelfDelete,
      com.hk.zalratec.widget.BookDetailLayout bookDetailLayout,
      androidx.recyclerview.widget.RecyclerView bookRecyclerView,
      android.widget.LinearLayout llEditManager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.tvCancel = tvCancel;
    this.rootLayout = rootLayout;
    this.imEditName = imEditName;
    this.tvManager = tvManager;
    this.tvSelectAll = tvSelectAll;
    this.tvComplete = tvComplete;
    this.tvMoveTo = tvMoveTo;
    this.tvShelfDelete = tvShelfDelete;
    this.bookDetailLayout = bookDetailLayout;
    this.bookRecyclerView = bookRecyclerView;
    this.llEditManager = llEditManager;
  }
}
