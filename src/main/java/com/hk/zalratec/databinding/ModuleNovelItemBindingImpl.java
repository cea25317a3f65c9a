/*
 * Maps the twelve item views by id into lookup slots 1 to 12 and passes them to the parent in slot
 * order. It keeps slot 0, the root LinearLayout, for itself. Because no variables are accepted and
 * no views are set, the rebind cycle only sets and clears one dirty bit.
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
 * View lookup for ModuleNovelItemBinding; the layout has no binding expressions.
 */
public class ModuleNovelItemBindingImpl extends ModuleNovelItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_novel_img, 1);
    sViewsWithIds.put(R.id.v_divider, 2);
    sViewsWithIds.put(R.id.tv_desc, 3);
    sViewsWithIds.put(R.id.iv_rank, 4);
    sViewsWithIds.put(R.id.tv_author, 5);
    sViewsWithIds.put(R.id.tv_status, 6);
    sViewsWithIds.put(R.id.tv_name, 7);
    sViewsWithIds.put(R.id.tv_popularity, 8);
    sViewsWithIds.put(R.id.tv_popularity_unit, 9);
    sViewsWithIds.put(R.id.tv_score, 10);
    sViewsWithIds.put(R.id.tv_score_unit, 11);
    // root_layout takes the last slot, 12, and is a child FrameLayout, while the actual root stays
    // in slot 0.
    sViewsWithIds.put(R.id.root_layout, 12);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public ModuleNovelItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are 13 slots: index 0 for the root plus one per id in the table, 1 through 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ModuleNovelItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot's cast must fit the view in the layout. For example, slot 2 is cast to View, so
    // any view type works there, while slot 12 must be a FrameLayout.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.FrameLayout) bindings[12]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind, so the first executeBindings run clears the
    // flag even though it sets nothing.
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
    // Any variable id is rejected with false, so setting a variable on this binding has no effect.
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
