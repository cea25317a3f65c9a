package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a layout the mapper does not list, looked up once by the generated subclass.
 */
public abstract class FragmentLibraryTagsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  protected FragmentLibraryTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
  }
}
