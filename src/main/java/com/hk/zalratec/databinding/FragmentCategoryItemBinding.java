/*
 * Exposes the category item layout's ViewPager and its MagicIndicator tab strip as public final
 * fields, set once by a subclass through the protected constructor in that order: pager first,
 * indicator second.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_category_item, looked up once by the generated subclass.
 */
public abstract class FragmentCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.viewpager.widget.ViewPager categoryViewPager;

  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator tabIndicator;

  /**
   * The two parameters have distinct types, so passing them in swapped order fails to compile.
   */
  protected FragmentCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.viewpager.widget.ViewPager categoryViewPager,
      net.lucode.hackware.magicindicator.MagicIndicator tabIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryViewPager = categoryViewPager;
    this.tabIndicator = tabIndicator;
  }
}
