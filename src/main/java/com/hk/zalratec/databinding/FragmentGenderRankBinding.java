package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_gender_rank, looked up once by the generated subclass.
 */
public abstract class FragmentGenderRankBinding extends ViewDataBinding {
  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  @NonNull
  public final com.google.android.material.tabs.TabLayout slideTabLayout;

  @NonNull
  public final android.view.View content;

  protected FragmentGenderRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.viewpager.widget.ViewPager viewPager,
      com.google.android.material.tabs.TabLayout slideTabLayout,
      android.view.View content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.slideTabLayout = slideTabLayout;
    this.content = content;
  }
}
