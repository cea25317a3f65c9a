/*
 * Holds seven public final view references for a category selection dialog, including two
 * RecyclerViews and a FrameLayout, each assigned once in the protected constructor. Only a
 * subclass can create it, and it supplies the views in parameter order.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_category_select, looked up once by the generated subclass.
 */
public abstract class DialogCategorySelectBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView titleView;

  @NonNull
  public final android.widget.FrameLayout rootLayout;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.ImageView imClose;

  @NonNull
  public final android.widget.TextView tvConfirm;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvFolder;

  /**
   * recyclerView and rvFolder share a type, as do the three TextViews, so swapped arguments still
   * compile, and the order must match the subclass's call.
   */
  protected DialogCategorySelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.TextView titleView,
      android.widget.FrameLayout rootLayout,
      android.widget.TextView tvCancel,
      android.widget.ImageView imClose,
      android.widget.TextView tvConfirm,
      androidx.recyclerview.widget.RecyclerView rvFolder) {
    // ViewDataBinding keeps the root for getRoot.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.rootLayout = rootLayout;
    this.tvCancel = tvCancel;
    this.imClose = imClose;
    this.tvConfirm = tvConfirm;
    this.rvFolder = rvFolder;
  }
}
