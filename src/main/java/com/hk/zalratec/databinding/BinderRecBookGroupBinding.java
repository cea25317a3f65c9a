/*
 * Exposes the single RecyclerView of one layout as a public final field, set once by the protected
 * constructor after ViewDataBinding has been initialised.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of binder_rec_book_group, looked up once by the generated subclass.
 */
public abstract class BinderRecBookGroupBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected BinderRecBookGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The field is final, so it keeps this view for the binding's whole life.
    this.recyclerView = recyclerView;
  }
}
