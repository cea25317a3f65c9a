/*
 * Exposes the views of fragment_stack as final fields: a search icon, a reloading text, a
 * ViewPager with a MagicIndicator tab strip, and a default page layout with its own image and tip
 * text. The protected constructor stores each view once, so callers read fields rather than
 * searching the view tree.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_stack, looked up once by the generated subclass.
 */
public abstract class FragmentStackBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView reloadingText;

  @NonNull
  public final android.widget.ImageView searchIcon;

  /**
   * This is androidx.viewpager's ViewPager, not ViewPager2, so its adapter and page-change APIs
   * differ from those of the ViewPager2 fields in other bindings.
   */
  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator tabIndicator;

  @NonNull
  public final android.widget.FrameLayout defaultPageLayout;

  @NonNull
  public final android.widget.ImageView defaultPageImage;

  @NonNull
  public final android.widget.TextView defaultPageTipText;

  protected FragmentStackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView reloadingText,
      android.widget.ImageView searchIcon,
      androidx.viewpager.widget.ViewPager viewPager,
      net.lucode.hackware.magicindicator.MagicIndicator tabIndicator,
      android.widget.FrameLayout defaultPageLayout,
      android.widget.ImageView defaultPageImage,
      android.widget.TextView defaultPageTipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reloadingText = reloadingText;
    this.searchIcon = searchIcon;
    this.viewPager = viewPager;
    this.tabIndicator = tabIndicator;
    this.defaultPageLayout = defaultPageLayout;
    this.defaultPageImage = defaultPageImage;
    this.defaultPageTipText = defaultPageTipText;
  }
}
