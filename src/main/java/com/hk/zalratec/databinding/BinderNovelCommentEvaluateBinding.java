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
  public final android.widget.FrameLayout headerLayout;

  @NonNull
  public final android.view.View headerTitleView;

  @NonNull
  public final android.widget.RelativeLayout rlSort;

  @NonNull
  public final android.view.View evaluateView;

  @NonNull
  public final android.widget.TextView sortHotView;

  @NonNull
  public final android.widget.TextView sortNewView;

  protected BinderNovelCommentEvaluateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout headerLayout,
      android.view.View headerTitleView,
      android.widget.RelativeLayout rlSort,
      android.view.View evaluateView,
      android.widget.TextView sortHotView,
      android.widget.TextView sortNewView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.headerTitleView = headerTitleView;
    this.rlSort = rlSort;
    this.evaluateView = evaluateView;
    this.sortHotView = sortHotView;
    this.sortNewView = sortNewView;
  }
}
