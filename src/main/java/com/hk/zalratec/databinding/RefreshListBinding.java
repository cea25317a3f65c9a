/*
 * Holds seven final view references for a ViewDataBinding subclass of a refreshing list layout:
 * two RecyclerViews, a SafeSmartRefreshLayout, an image, a linear layout and two text views, each
 * passed once through the constructor and read directly afterwards.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of None, looked up once by the generated subclass.
 */
public abstract class RefreshListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView view5;

  @NonNull
  public final com.hk.zalratec.widget.SafeSmartRefreshLayout view2;

  @NonNull
  public final android.widget.LinearLayout view4;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView view1;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView view3;

  @NonNull
  public final android.widget.TextView view7;

  @NonNull
  public final android.widget.TextView view6;

  /**
   * The RecyclerView parameters view1 and view3, and the TextView parameters view7 and view6,
   * share a type pairwise, so swapping either pair compiles but binds the wrong view.
   */
  protected RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView view5,
      com.hk.zalratec.widget.SafeSmartRefreshLayout view2,
      android.widget.LinearLayout view4,
      androidx.recyclerview.widget.RecyclerView view1,
      androidx.recyclerview.widget.RecyclerView view3,
      android.widget.TextView view7,
      android.widget.TextView view6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view5 = view5;
    this.view2 = view2;
    this.view4 = view4;
    this.view1 = view1;
    this.view3 = view3;
    this.view7 = view7;
    this.view6 = view6;
  }
}
