/*
 * Gives typed access to five views of one layout through public final fields, assigned once in the
 * protected constructor after the base class is set up.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a layout the mapper does not list, looked up once by the generated subclass.
 */
public abstract class DiscoverVideoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.core.widget.NestedScrollView scrollGuide;

  @NonNull
  public final android.widget.TextView btnRetry;

  /**
   * The ViewPager is only stored; no adapter is set here.
   */
  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  /**
   * defaultPage and loadingView are typed as plain View, so only View methods such as visibility
   * changes are reachable without a cast.
   */
  @NonNull
  public final android.view.View defaultPage;

  @NonNull
  public final android.view.View loadingView;

  protected DiscoverVideoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.core.widget.NestedScrollView scrollGuide,
      android.widget.TextView btnRetry,
      androidx.viewpager.widget.ViewPager viewPager,
      android.view.View defaultPage,
      android.view.View loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollGuide = scrollGuide;
    this.btnRetry = btnRetry;
    this.viewPager = viewPager;
    this.defaultPage = defaultPage;
    this.loadingView = loadingView;
  }
}
