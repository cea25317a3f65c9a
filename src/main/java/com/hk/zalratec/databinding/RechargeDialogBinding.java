/*
 * Holds seventeen final view references for a ViewDataBinding subclass of a recharge dialog
 * layout, mostly named by number, with a shape frame as rootLayout and a RechargeButtonView among
 * them. Every reference is set once by the constructor and then read directly by callers, with no
 * lookup.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of None, looked up once by the generated subclass.
 */
public abstract class RechargeDialogBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout view2;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeConstraintLayout view1;

  @NonNull
  public final android.widget.ImageView view3;

  @NonNull
  public final android.widget.LinearLayout view10;

  /**
   * The only field whose type comes from this app's own recharge package; the others come from the
   * platform, AndroidX or the shared shape widgets.
   */
  @NonNull
  public final com.hk.zalratec.module.recharge.v2.recharge_list.RechargeButtonView view16;

  /**
   * rootLayout is a field apart from the _root view given to the superclass; the code here does
   * not tie the two together.
   */
  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeFrameLayout rootLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView view13;

  @NonNull
  public final android.widget.TextView view5;

  @NonNull
  public final android.view.View view11;

  @NonNull
  public final android.widget.TextView view7;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView view8;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView view12;

  @NonNull
  public final android.widget.TextView view15;

  @NonNull
  public final android.widget.TextView view14;

  @NonNull
  public final android.widget.TextView view4;

  @NonNull
  public final android.widget.TextView view6;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView view9;

  /**
   * The numbered parameters come in the same unsorted order as the fields, not by number; a caller
   * must follow this order exactly, because six are plain TextViews and three are ShapeTextViews,
   * and a misplaced one of the same type still compiles.
   */
  protected RechargeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout view2,
      com.dalreto.base.ui.widget.shape.ShapeConstraintLayout view1,
      android.widget.ImageView view3,
      android.widget.LinearLayout view10,
      com.hk.zalratec.module.recharge.v2.recharge_list.RechargeButtonView view16,
      com.dalreto.base.ui.widget.shape.ShapeFrameLayout rootLayout,
      androidx.recyclerview.widget.RecyclerView view13,
      android.widget.TextView view5,
      android.view.View view11,
      android.widget.TextView view7,
      com.dalreto.base.ui.widget.shape.ShapeTextView view8,
      com.dalreto.base.ui.widget.shape.ShapeTextView view12,
      android.widget.TextView view15,
      android.widget.TextView view14,
      android.widget.TextView view4,
      android.widget.TextView view6,
      com.dalreto.base.ui.widget.shape.ShapeTextView view9) {
    // Java requires the super call first; ViewDataBinding takes the binding component, root view
    // and local field count before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.view2 = view2;
    this.view1 = view1;
    this.view3 = view3;
    this.view10 = view10;
    this.view16 = view16;
    this.rootLayout = rootLayout;
    this.view13 = view13;
    this.view5 = view5;
    this.view11 = view11;
    this.view7 = view7;
    this.view8 = view8;
    this.view12 = view12;
    this.view15 = view15;
    this.view14 = view14;
    this.view4 = view4;
    this.view6 = view6;
    // The fields are final, so no reference can change after this line; a different view means a
    // new binding built through this constructor.
    this.view9 = view9;
  }
}
