/*
 * Resolves the eleven named views of a LinearLayout-rooted layout. mapBindings walks the inflated
 * tree once into a twelve-slot array, placing each view at the index its id has in the table. The
 * private constructor casts slots 1 to 11 to the parent's field types, and slot 0 keeps the root.
 * The dirty flag starts fully set, is set to 1 by invalidateAll and is cleared by executeBindings;
 * since no value is bound, clearing it is the whole rebind.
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
 * View lookup for LayoutNoAdRecBookBinding; the layout has no binding expressions.
 */
public class LayoutNoAdRecBookBindingImpl extends LayoutNoAdRecBookBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Index order here must match the parent constructor's parameter order; for example
    // R.id.scl_root maps to 8, and bindings[8] is the eighth view argument, cast to
    // ShapeConstraintLayout.
    sViewsWithIds.put(R.id.im_book_cover, 1);
    sViewsWithIds.put(R.id.tv_book_name, 2);
    sViewsWithIds.put(R.id.tv_long_desc, 3);
    sViewsWithIds.put(R.id.tv_tag, 4);
    sViewsWithIds.put(R.id.tv_popularity, 5);
    sViewsWithIds.put(R.id.tv_join_book_shelf, 6);
    sViewsWithIds.put(R.id.tv_join_book_shelf_night, 7);
    sViewsWithIds.put(R.id.scl_root, 8);
    sViewsWithIds.put(R.id.tv_long_desc_cover, 9);
    sViewsWithIds.put(R.id.tv_under_line, 10);
    sViewsWithIds.put(R.id.tv_to_read, 11);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public LayoutNoAdRecBookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots cover the root plus the eleven table entries, the highest index being 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private LayoutNoAdRecBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[2]
        , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[3]
        , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[6]
        , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[7]
        , (com.dalreto.base.ui.widget.shape.ShapeConstraintLayout) bindings[8]
        , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[9]
        , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[10]
        , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[11]);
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
    // requestRebind schedules executePendingBindings rather than binding at once, so
    // hasPendingBindings stays true until that pass runs.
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
