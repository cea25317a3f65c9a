/*
 * Exposes the pager and the left and right shape text views of an interest dialog as public final
 * fields, so callers work with them directly instead of searching the tree.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_interest_show, looked up once by the generated subclass.
 */
public abstract class DialogInterestShowBinding extends ViewDataBinding {
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView leftText;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView rightText;

  /**
   * Fields are assigned once here from views the subclass has already cast; _localFieldCount is
   * handed straight to ViewDataBinding.
   */
  protected DialogInterestShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.viewpager2.widget.ViewPager2 viewPager,
      com.dalreto.base.ui.widget.shape.ShapeTextView leftText,
      com.dalreto.base.ui.widget.shape.ShapeTextView rightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.leftText = leftText;
    this.rightText = rightText;
  }
}
