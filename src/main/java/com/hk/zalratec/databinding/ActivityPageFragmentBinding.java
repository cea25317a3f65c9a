/*
 * Holds the back icon, title and search views of the page fragment layout, set once by the
 * protected constructor.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_page_fragment, looked up once by the generated subclass.
 */
public abstract class ActivityPageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView tvSearch;

  /**
   * Receives slots 1 to 3 of the subclass in order; _localFieldCount is 0 there.
   */
  protected ActivityPageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.widget.TextView titleText,
      android.widget.TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.titleText = titleText;
    this.tvSearch = tvSearch;
  }
}
