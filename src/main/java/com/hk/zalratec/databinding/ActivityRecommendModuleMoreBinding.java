/*
 * Exposes the title TextView, back ImageView and RecyclerView of one inflated screen as public
 * final fields, which a subclass fills once through the protected constructor.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_recommend_module_more, looked up once by the generated subclass.
 */
public abstract class ActivityRecommendModuleMoreBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.ImageView imBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Parameters follow slots 1 to 3 of the subclass's lookup array; because the three types differ,
   * a reordering here fails to compile.
   */
  protected ActivityRecommendModuleMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTitle,
      android.widget.ImageView imBack,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.imBack = imBack;
    this.recyclerView = recyclerView;
  }
}
