/*
 * Finds the avatar card's views once and hands them to AbstractAvatarBinding. The constructor
 * walks the root view with the id table below, passes the found views to the base class in its
 * parameter order, tags the root with this binding and marks it dirty. The binding library then
 * runs executeBindings, which only clears the dirty flag because there is nothing to set.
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
 * View lookup for AbstractAvatarBinding; the layout has no binding expressions.
 */
public class AbstractAvatarBindingImpl extends AbstractAvatarBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array; slot 0 is the root, so 8 ids plus the
    // root give the size 9 used below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.divider, 1);
    sViewsWithIds.put(R.id.badge_layout, 2);
    sViewsWithIds.put(R.id.avatar_image, 3);
    sViewsWithIds.put(R.id.first_text, 4);
    sViewsWithIds.put(R.id.second_text, 5);
    sViewsWithIds.put(R.id.third_text, 6);
    sViewsWithIds.put(R.id.fourth_text, 7);
    sViewsWithIds.put(R.id.fifth_text, 8);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * All bits are set until invalidateAll replaces them with the single 0x1 bit; executeBindings
   * resets the flag to 0, which is what hasPendingBindings tests.
   */
  private long mDirtyFlags = -1;

  public AbstractAvatarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private AbstractAvatarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order must match the base constructor: the image from slot 3 comes first and the divider
    // from slot 1 comes last; a layout view of another type fails its cast here.
    super(bindingComponent, root, 0
        , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[1]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can be found from that view later.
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
