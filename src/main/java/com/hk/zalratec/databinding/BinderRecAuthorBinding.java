/*
 * Holds a FlowAuthorLayout and a TextView of one layout as public final fields, so callers use
 * them directly without searching the view tree.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of binder_rec_author, looked up once by the generated subclass.
 */
public abstract class BinderRecAuthorBinding extends ViewDataBinding {
  @NonNull
  public final com.hk.zalratec.module.recommend.tab.widget.FlowAuthorLayout authorLayout;

  @NonNull
  public final android.widget.TextView tvFresh;

  protected BinderRecAuthorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.hk.zalratec.module.recommend.tab.widget.FlowAuthorLayout authorLayout,
      android.widget.TextView tvFresh) {
    // The ViewDataBinding constructor must run before the final fields are assigned; each field
    // then keeps its view for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.authorLayout = authorLayout;
    this.tvFresh = tvFresh;
  }
}
