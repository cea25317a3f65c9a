/*
 * Keeps the nine views of a category screen as public final fields, set once through the
 * constructor. The fields include a NoAnimViewPager, a MagicIndicator, two image views, two text
 * views, two relative layouts and a linear layout. Most are named view1 to view8, and those names
 * say nothing about layout position.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of None, looked up once by the generated subclass.
 */
public abstract class CategoryBinding extends ViewDataBinding {
  /**
   * Fields are declared in the order view3, view8, view2, rootLayout, view7, view6, view5, view4,
   * view1, not in numeric order.
   */
  @NonNull
  public final android.widget.ImageView view3;

  @NonNull
  public final android.widget.ImageView view8;

  @NonNull
  public final android.widget.LinearLayout view2;

  @NonNull
  public final android.widget.RelativeLayout rootLayout;

  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator view7;

  @NonNull
  public final android.widget.RelativeLayout view6;

  @NonNull
  public final android.widget.TextView view5;

  @NonNull
  public final android.widget.TextView view4;

  @NonNull
  public final com.hk.zalratec.widget.NoAnimViewPager view1;

  /**
   * Parameters follow the declaration order, not the number in each name. view5 and view4, for
   * example, are both TextViews and could be swapped silently.
   */
  protected CategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView view3,
      android.widget.ImageView view8,
      android.widget.LinearLayout view2,
      android.widget.RelativeLayout rootLayout,
      net.lucode.hackware.magicindicator.MagicIndicator view7,
      android.widget.RelativeLayout view6,
      android.widget.TextView view5,
      android.widget.TextView view4,
      com.hk.zalratec.widget.NoAnimViewPager view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view3 = view3;
    this.view8 = view8;
    this.view2 = view2;
    this.rootLayout = rootLayout;
    this.view7 = view7;
    this.view6 = view6;
    this.view5 = view5;
    this.view4 = view4;
    this.view1 = view1;
  }
}
