/*
 * Builds a DialogAdListenBinding from an inflated tree. The public constructor has
 * ViewDataBinding.mapBindings fill an array by the slot numbers in sViewsWithIds, and the private
 * one casts each slot into the matching field. With no variables or observables, the rebind cycle
 * only toggles mDirtyFlags: invalidateAll sets it and calls requestRebind, and executeBindings
 * clears it.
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
 * View lookup for DialogAdListenBinding; the layout has no binding expressions.
 */
public class DialogAdListenBindingImpl extends DialogAdListenBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is kept for the root, so the mapped ids start at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_sub_title, 2);
    sViewsWithIds.put(R.id.ll_vip_listen, 3);
    sViewsWithIds.put(R.id.ll_listen_btn, 4);
    sViewsWithIds.put(R.id.iv_video, 5);
    sViewsWithIds.put(R.id.tv_listen_btn, 6);
    // Slot 7 becomes the tvListenTime argument in the private constructor.
    sViewsWithIds.put(R.id.tv_recharge_listen, 7);
    sViewsWithIds.put(R.id.tv_recharge, 8);
    sViewsWithIds.put(R.id.layout_recharge, 9);
    sViewsWithIds.put(R.id.layout_content, 10);
    sViewsWithIds.put(R.id.iv_icon, 11);
    sViewsWithIds.put(R.id.iv_close, 12);
    sViewsWithIds.put(R.id.tv_tag, 13);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * All bits are set, so hasPendingBindings is true even before the first invalidateAll.
   */
  private long mDirtyFlags = -1;

  public DialogAdListenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array length is 14: the 13 mapped ids plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private DialogAdListenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.TextView) bindings[13]);
    // The root must be a LinearLayout, or this cast throws ClassCastException.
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
    // No variable id is accepted, and every call returns false.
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
      // Clears the flags under the same lock as invalidateAll, so hasPendingBindings turns false
      // after the pass.
      mDirtyFlags = 0;
    }
  }
}
