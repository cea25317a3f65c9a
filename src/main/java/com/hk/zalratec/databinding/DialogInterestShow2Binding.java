/*
 * Holds the three views of an interest dialog as public final fields, so callers reach the close
 * image, the shape frame and the list without searching the view tree.
 * DialogInterestShow2BindingImpl supplies them once through the protected constructor.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_interest_show2, looked up once by the generated subclass.
 */
public abstract class DialogInterestShow2Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imClose;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeFrameLayout contentLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Each argument is stored exactly as passed; the subclass has already cast them from its lookup
   * array.
   */
  protected DialogInterestShow2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imClose,
      com.dalreto.base.ui.widget.shape.ShapeFrameLayout contentLayout,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imClose = imClose;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
  }
}
