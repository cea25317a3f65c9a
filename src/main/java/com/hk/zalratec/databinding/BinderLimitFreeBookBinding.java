/*
 * Exposes the four views of binder_limit_free_book as final fields: three TextViews named for
 * hours, minutes and seconds, and a RecyclerView. A subclass resolves them and passes them to the
 * protected constructor, which initializes ViewDataBinding before storing each one.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of binder_limit_free_book, looked up once by the generated subclass.
 */
public abstract class BinderLimitFreeBookBinding extends ViewDataBinding {
  /**
   * hoursView, minuteView and secondView share a type, so only constructor argument order keeps
   * them apart.
   */
  @NonNull
  public final android.widget.TextView hoursView;

  @NonNull
  public final android.widget.TextView minuteView;

  @NonNull
  public final android.widget.TextView secondView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected BinderLimitFreeBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView hoursView,
      android.widget.TextView minuteView,
      android.widget.TextView secondView,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hoursView = hoursView;
    this.minuteView = minuteView;
    this.secondView = secondView;
    this.recyclerView = recyclerView;
  }
}
