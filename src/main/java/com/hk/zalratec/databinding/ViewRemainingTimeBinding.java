package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of view_remaining_time, looked up once by the generated subclass.
 */
public abstract class ViewRemainingTimeBinding extends ViewDataBinding {
  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeLinearLayout view2;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final com.dalreto.base.ui.widget.TriangleView triangle;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView view4;

  @NonNull
  public final android.widget.TextView view3;

  @NonNull
  public final android.widget.TextView remainingTimeText;

  @NonNull
  public final android.widget.TextView tvGetTime;

  protected ViewRemainingTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.dalreto.base.ui.widget.shape.ShapeLinearLayout view2,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      com.dalreto.base.ui.widget.TriangleView triangle,
      com.dalreto.base.ui.widget.shape.ShapeTextView view4,
      android.widget.TextView view3,
      android.widget.TextView remainingTimeText,
      android.widget.TextView tvGetTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view2 = view2;
    this.rootLayout = rootLayout;
    this.triangle = triangle;
    this.view4 = view4;
    this.view3 = view3;
    this.remainingTimeText = remainingTimeText;
    this.tvGetTime = tvGetTime;
  }
}
