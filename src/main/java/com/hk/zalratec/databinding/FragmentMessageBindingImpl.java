/*
 * Fills a FragmentMessageBinding from an inflated root. mapBindings puts the root in slot 0 and
 * the RecyclerView in slot 1 of a 2-element array, and the constructor casts them into rootLayout
 * and rvMessage. With no variables, dirtyFlags only tracks the initial binding pass.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.R;

public class FragmentMessageBindingImpl extends FragmentMessageBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The view with id rv becomes the rvMessage field through slot 1. The array size 2 in the
    // constructor must stay one above this slot.
    sViewsWithIds.put(R.id.rv, 1);
  }

  // state
  private long dirtyFlags = -1L;
  public FragmentMessageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, sViewsWithIds));
  }
  private FragmentMessageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    // Here the root is passed to the superclass as rootLayout, so its tag is cleared through that
    // inherited field.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Starts with the single dirty bit set, so one rebind is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change is ever reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
