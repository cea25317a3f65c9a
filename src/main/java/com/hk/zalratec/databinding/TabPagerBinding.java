/*
 * Binding base for a tabbed screen. An AppBarLayout, a ConstraintLayout, back and share images, a
 * FragmentTabLayout, a title text and a ViewPager2 are stored once as public final fields by the
 * protected constructor, after it passes the component, root and observable-field count to
 * ViewDataBinding. Code holding the binding reaches these views directly without looking them up
 * by id.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TabPagerBinding extends ViewDataBinding {

  // views
    @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
  public final android.widget.ImageView backImage;
    @NonNull
  public final android.widget.ImageView shareImage;
    @NonNull
  public final com.dalreto.base.ui.widget.tablayout.FragmentTabLayout tabLayout;
    @NonNull
  public final android.widget.TextView titleText;
    @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  protected TabPagerBinding(Object bindingComponent
  , View root
  , int localFieldCount
  , com.google.android.material.appbar.AppBarLayout appBar
  , androidx.constraintlayout.widget.ConstraintLayout rootLayout
  , android.widget.ImageView backImage
  , android.widget.ImageView shareImage
  , com.dalreto.base.ui.widget.tablayout.FragmentTabLayout tabLayout
  , android.widget.TextView titleText
  , androidx.viewpager2.widget.ViewPager2 viewPager
  ) {
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.rootLayout = rootLayout;
    this.backImage = backImage;
    this.shareImage = shareImage;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }
}
