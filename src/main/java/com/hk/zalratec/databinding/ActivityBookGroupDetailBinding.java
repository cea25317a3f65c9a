/*
 * Holds the group detail screen's collapsing app bar, toolbar, title, recommendation text and book
 * list as public final fields. The constructor sets them once from views its subclass has found.
 * The base class receives the root and the count of observed fields, which the subclass passes as
 * 0.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_book_group_detail, looked up once by the generated subclass.
 */
public abstract class ActivityBookGroupDetailBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @NonNull
  public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final android.widget.TextView recReasonText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvBooks;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView titleView;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * The parameters come in the same order the subclass reads its slots, 1 to 6; changing the order
   * here needs the same change there.
   */
  protected ActivityBookGroupDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appBar,
      com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar,
      android.widget.TextView recReasonText,
      androidx.recyclerview.widget.RecyclerView rvBooks,
      com.dalreto.base.ui.widget.shape.ShapeTextView titleView,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.recReasonText = recReasonText;
    this.rvBooks = rvBooks;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }
}
