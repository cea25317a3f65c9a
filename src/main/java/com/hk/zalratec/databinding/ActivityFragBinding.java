/*
 * Carries the five frag-activity views, including the custom tab-bar, welfare-button and
 * book-detail widgets, as public final fields assigned once from the protected constructor.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_frag, looked up once by the generated subclass.
 */
public abstract class ActivityFragBinding extends ViewDataBinding {
  @NonNull
  public final com.hk.draberex.view.NavigateTabBar navigateTabBar;

  @NonNull
  public final com.hk.zalratec.widget.WelfareButtonLayout welfareButtonLayout;

  @NonNull
  public final com.hk.zalratec.widget.BookDetailLayout bookDetailLayout;

  @NonNull
  public final android.widget.RelativeLayout rlTitleBar;

  /**
   * Typed plain View, so any view placed under mask_view is accepted.
   */
  @NonNull
  public final android.view.View maskView;

  /**
   * Parameters follow bindings slots 1–5; the three custom widget types must match the classes the
   * layout inflates, or the subclass's casts fail before this constructor runs.
   */
  protected ActivityFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.hk.draberex.view.NavigateTabBar navigateTabBar,
      com.hk.zalratec.widget.WelfareButtonLayout welfareButtonLayout,
      com.hk.zalratec.widget.BookDetailLayout bookDetailLayout,
      android.widget.RelativeLayout rlTitleBar,
      android.view.View maskView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigateTabBar = navigateTabBar;
    this.welfareButtonLayout = welfareButtonLayout;
    this.bookDetailLayout = bookDetailLayout;
    this.rlTitleBar = rlTitleBar;
    this.maskView = maskView;
  }
}
