/*
 * Builds the listen dialog binding. mapBindings walks the inflated tree once into a fourteen-entry
 * array; the private constructor reorders entries 1 to 13 into the parent's parameter order and
 * keeps entry 0 as the root LinearLayout. The layout binds no data, so the dirty flag only shows
 * whether the rebind that invalidateAll asks for has run.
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
 * View lookup for DialogListenBinding; the layout has no binding expressions.
 */
public class DialogListenBindingImpl extends DialogListenBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The numbers follow the order of the ids in the layout, which differs from the parent's field
    // order; the constructor maps between the two.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rootLayout, 1);
    sViewsWithIds.put(R.id.topIcon, 2);
    sViewsWithIds.put(R.id.closeIcon, 3);
    sViewsWithIds.put(R.id.titleText, 4);
    sViewsWithIds.put(R.id.messageText, 5);
    sViewsWithIds.put(R.id.listenIcon, 6);
    sViewsWithIds.put(R.id.normalContainer, 7);
    sViewsWithIds.put(R.id.noteText, 8);
    sViewsWithIds.put(R.id.vipContainer, 9);
    sViewsWithIds.put(R.id.primaryButton, 10);
    sViewsWithIds.put(R.id.secondaryButton, 11);
    sViewsWithIds.put(R.id.rechargeText, 12);
    sViewsWithIds.put(R.id.rechargeTip, 13);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public DialogListenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is the root slot plus thirteen id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private DialogListenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast picks the slot its id was given above. titleText takes bindings[4] because
    // R.id.titleText maps to 4, vipContainer takes bindings[9] and normalContainer takes
    // bindings[7]. Changing a number in the table without changing the matching index here would
    // give a field the wrong view or throw ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[11]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Drops the tag that mapBindings read to put this view in slot 0.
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
