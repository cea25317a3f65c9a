/*
 * Offers one layout's title, creation time, description, cover image, category text and
 * RecyclerView as final fields, filled once by the subclass constructor from views found in a
 * single pass. Because the views are held here, callers never search the tree, and the references
 * cannot change for the binding's lifetime.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of binder_message_notice, looked up once by the generated subclass.
 */
public abstract class BinderMessageNoticeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvCreateTime;

  @NonNull
  public final android.widget.TextView tvDescription;

  @NonNull
  public final android.widget.ImageView imCover;

  @NonNull
  public final android.widget.TextView tvCategory;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  /**
   * Arguments arrive in the order of slots 1 to 6 of the subclass's lookup array.
   */
  protected BinderMessageNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTitle,
      android.widget.TextView tvCreateTime,
      android.widget.TextView tvDescription,
      android.widget.ImageView imCover,
      android.widget.TextView tvCategory,
      androidx.recyclerview.widget.RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvCreateTime = tvCreateTime;
    this.tvDescription = tvDescription;
    this.imCover = imCover;
    this.tvCategory = tvCategory;
    this.rv = rv;
  }
}
