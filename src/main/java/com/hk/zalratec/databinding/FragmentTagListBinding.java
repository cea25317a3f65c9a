/*
 * Exposes the two RecyclerViews of fragment_tag_list, classifyRecyclerView and rv, as final fields
 * set once by the protected constructor.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_tag_list, looked up once by the generated subclass.
 */
public abstract class FragmentTagListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView classifyRecyclerView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  /**
   * Both parameters are RecyclerViews, so only their order tells them apart: classifyRecyclerView
   * first, rv second.
   */
  protected FragmentTagListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView classifyRecyclerView,
      androidx.recyclerview.widget.RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classifyRecyclerView = classifyRecyclerView;
    this.rv = rv;
  }
}
