/*
 * Binds the back ImageView of a header layout: mapBindings fills a two-slot array from the id
 * table, slot 1 goes to the parent's ivBack field, and slot 0 is not kept. There is no variable or
 * observed field, so a rebind only resets the dirty flag to zero.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.R;

/**
 * View lookup for LayoutListenHeaderBinding over the included header's root; the layout has no
 * binding expressions.
 */
public class LayoutListenHeaderBindingImpl extends LayoutListenHeaderBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
  }

  private long mDirtyFlags = -1;

  public LayoutListenHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private LayoutListenHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Unlike the sibling bindings, nothing is stored for slot 0 and no tag is cleared on the root;
    // setRootTag still links this binding to root.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Rejects every variable id and ignores the value.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
