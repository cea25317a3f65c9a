/*
 * Resolves the file-system screen's eleven child views in one pass: the static table gives each id
 * a slot from 1 to 11, and mapBindings fills a twelve-slot array from the inflated root. The
 * private constructor casts the slots into the parent's single-letter fields in the order its
 * parameters list them. The root LinearLayout sits in slot 0 and stays private. With no variables
 * or observed fields, the rest of the class only tracks one dirty bit.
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
 * View lookup for ActivityFileSystemBinding; the layout has no binding expressions.
 */
public class ActivityFileSystemBindingImpl extends ActivityFileSystemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.f, 1);
    sViewsWithIds.put(R.id.j, 2);
    sViewsWithIds.put(R.id.k, 3);
    // This id does not share its field's name: slot 4 is handed to the parameter a, so renumbering
    // it here changes which field gets the view.
    sViewsWithIds.put(R.id.btn_import_novel, 4);
    sViewsWithIds.put(R.id.e, 5);
    sViewsWithIds.put(R.id.b, 6);
    sViewsWithIds.put(R.id.d, 7);
    sViewsWithIds.put(R.id.c, 8);
    sViewsWithIds.put(R.id.i, 9);
    sViewsWithIds.put(R.id.h, 10);
    sViewsWithIds.put(R.id.g, 11);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public ActivityFileSystemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 = root slot 0 plus eleven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ActivityFileSystemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow slot numbers, and each must match the real view type; for example slot 7 is
    // cast to RecyclerView and slot 8 to ImageView, so a mismatched layout fails here with
    // ClassCastException.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[11]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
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
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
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
