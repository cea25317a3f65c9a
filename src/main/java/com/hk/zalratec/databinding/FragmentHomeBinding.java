/*
 * Holds final references to three id'd views of the home layout: a ViewPager2, a MagicIndicator
 * and an ImageView, all assigned once in the constructor.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_home, looked up once by the generated subclass.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;

  @NonNull
  public final android.widget.ImageView imSearch;

  /**
   * Callers must pass the views in the declared order. Each field is final, so it cannot be
   * re-pointed after this runs.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.viewpager2.widget.ViewPager2 viewPager,
      net.lucode.hackware.magicindicator.MagicIndicator magicIndicator,
      android.widget.ImageView imSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.magicIndicator = magicIndicator;
    this.imSearch = imSearch;
  }
}
