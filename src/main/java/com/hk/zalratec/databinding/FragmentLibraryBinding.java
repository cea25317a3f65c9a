/*
 * Holds final references to four id'd views of the library layout: a search ImageView, a TextView,
 * a ViewPager and a MagicIndicator. The constructor stores them once and they are exposed as
 * public fields.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_library, looked up once by the generated subclass.
 */
public abstract class FragmentLibraryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivSearch;

  @NonNull
  public final android.widget.TextView tvChangeGender;

  /**
   * This is the androidx.viewpager ViewPager, not ViewPager2, so any adapter for it must be a
   * PagerAdapter.
   */
  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator tabIndicator;

  protected FragmentLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivSearch,
      android.widget.TextView tvChangeGender,
      androidx.viewpager.widget.ViewPager viewPager,
      net.lucode.hackware.magicindicator.MagicIndicator tabIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSearch = ivSearch;
    this.tvChangeGender = tvChangeGender;
    this.viewPager = viewPager;
    this.tabIndicator = tabIndicator;
  }
}
