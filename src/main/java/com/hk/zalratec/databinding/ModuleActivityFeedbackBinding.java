/*
 * Keeps final references to the feedback screen's view pager, sliding tab layout and back image.
 * They are set once in the constructor from views that a subclass has resolved.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of module_activity_feedback, looked up once by the generated subclass.
 */
public abstract class ModuleActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  @NonNull
  public final com.dalreto.base.ui.widget.tablayout.SlidingTabLayout tabLayout;

  @NonNull
  public final android.widget.ImageView backImage;

  /**
   * The arguments are positional, so the subclass must pass the pager, the tab layout and the
   * image in this order for each field to get its own view.
   */
  protected ModuleActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.viewpager.widget.ViewPager viewPager,
      com.dalreto.base.ui.widget.tablayout.SlidingTabLayout tabLayout,
      android.widget.ImageView backImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.backImage = backImage;
  }
}
