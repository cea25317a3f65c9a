/*
 * Holds one layout's header frame and title, a sort frame with two sort text views, and a
 * BookEvaluateLayout as final fields, set once from views the subclass found. Five of the six are
 * ShapeFrameLayout or ShapeTextView widgets, so callers get their concrete types without casting.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of binder_novel_comment_evaluate, looked up once by the generated subclass.
 */
public abstract class BinderNovelCommentEvaluateBinding extends ViewDataBinding {
  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeFrameLayout headerLayout;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView headerTitleView;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeFrameLayout rlSort;

  @NonNull
  public final com.hk.zalratec.widget.page.delegate.full_ad.BookEvaluateLayout evaluateView;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView sortHotView;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView sortNewView;

  /**
   * Each parameter's type must match the cast the subclass applies to slots 1 to 6; for example,
   * evaluateView receives slot 4 cast to BookEvaluateLayout.
   */
  protected BinderNovelCommentEvaluateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.dalreto.base.ui.widget.shape.ShapeFrameLayout headerLayout,
      com.dalreto.base.ui.widget.shape.ShapeTextView headerTitleView,
      com.dalreto.base.ui.widget.shape.ShapeFrameLayout rlSort,
      com.hk.zalratec.widget.page.delegate.full_ad.BookEvaluateLayout evaluateView,
      com.dalreto.base.ui.widget.shape.ShapeTextView sortHotView,
      com.dalreto.base.ui.widget.shape.ShapeTextView sortNewView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.headerTitleView = headerTitleView;
    this.rlSort = rlSort;
    this.evaluateView = evaluateView;
    this.sortHotView = sortHotView;
    this.sortNewView = sortNewView;
  }
}
