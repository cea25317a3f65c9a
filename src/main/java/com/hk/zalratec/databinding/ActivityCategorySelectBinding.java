/*
 * Keeps the six category-selection views as public final fields, filled once by the protected
 * constructor from values ActivityCategorySelectBindingImpl casts out of its bindings array.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_category_select, looked up once by the generated subclass.
 */
public abstract class ActivityCategorySelectBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvPre;

  @NonNull
  public final android.widget.TextView tvJumpGender;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvCommit;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvMaxCount;

  /**
   * Arguments arrive in slot order 1 through 6, with tvPre first and tvMaxCount last;
   * _localFieldCount goes straight to the base class, and the subclass supplies 0 because nothing
   * is observed.
   */
  protected ActivityCategorySelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvPre,
      android.widget.TextView tvJumpGender,
      android.widget.ImageView ivBack,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvCommit,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.TextView tvMaxCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPre = tvPre;
    this.tvJumpGender = tvJumpGender;
    this.ivBack = ivBack;
    this.tvCommit = tvCommit;
    this.recyclerView = recyclerView;
    this.tvMaxCount = tvMaxCount;
  }
}
