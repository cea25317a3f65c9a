/*
 * Exposes the message screen's sliding tab strip, view pager and back icon as final fields. A
 * subclass fills them once through the protected constructor.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_message, looked up once by the generated subclass.
 */
public abstract class ActivityMessageBinding extends ViewDataBinding {
  @NonNull
  public final com.dalreto.base.ui.widget.tablayout.SlidingTabLayout tabLayout;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * Stores the arguments as given, in parameter order. The subclass must pass them already cast to
   * these exact types.
   */
  protected ActivityMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.dalreto.base.ui.widget.tablayout.SlidingTabLayout tabLayout,
      androidx.viewpager.widget.ViewPager viewPager,
      android.widget.ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.ivBack = ivBack;
  }
}
