/*
 * Holds the author screen's back button, app bar, title, list, author name and description views
 * as public final fields. The constructor sets them once, in parameter order, so callers read them
 * directly instead of calling findViewById.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_author_info, looked up once by the generated subclass.
 */
public abstract class ActivityAuthorInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imBack;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView authorNameText;

  @NonNull
  public final android.widget.TextView descText;

  /**
   * The parameter order is the contract with the subclass, which passes each view by its slot;
   * swapping two parameters of the same type, such as the three TextViews, would not fail a cast
   * but would bind the wrong view.
   */
  protected ActivityAuthorInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imBack,
      com.google.android.material.appbar.AppBarLayout appBarLayout,
      android.widget.TextView titleText,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.TextView authorNameText,
      android.widget.TextView descText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imBack = imBack;
    this.appBarLayout = appBarLayout;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.authorNameText = authorNameText;
    this.descText = descText;
  }
}
