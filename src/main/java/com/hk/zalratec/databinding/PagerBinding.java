/*
 * Exposes two ShapeTextView views, pagerJoin and pagerCancel, and the ViewPager2 pagerLinear as
 * public final fields filled once by the constructor.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of None, looked up once by the generated subclass.
 */
public abstract class PagerBinding extends ViewDataBinding {
  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView pagerJoin;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView pagerCancel;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 pagerLinear;

  /**
   * Arguments map by position to fields of the same name, so a subclass must supply the two text
   * views before the pager.
   */
  protected PagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.dalreto.base.ui.widget.shape.ShapeTextView pagerJoin,
      com.dalreto.base.ui.widget.shape.ShapeTextView pagerCancel,
      androidx.viewpager2.widget.ViewPager2 pagerLinear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pagerJoin = pagerJoin;
    this.pagerCancel = pagerCancel;
    this.pagerLinear = pagerLinear;
  }
}
