/*
 * Holds final references to the three views of the gender rank layout that have ids. They are set
 * once through the constructor and read by callers through public fields.
 */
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
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  @NonNull
  public final com.dalreto.base.ui.widget.tablayout.SlidingTabLayout slideTabLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout content;

  /**
   * The parameter order must match the caller's casts: the view pager first, then the tab layout,
   * then the content layout.
   */
  protected FragmentGenderRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.viewpager2.widget.ViewPager2 viewPager,
      com.dalreto.base.ui.widget.tablayout.SlidingTabLayout slideTabLayout,
      androidx.constraintlayout.widget.ConstraintLayout content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.slideTabLayout = slideTabLayout;
    this.content = content;
  }
}
