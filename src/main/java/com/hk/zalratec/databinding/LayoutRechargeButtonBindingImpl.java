/*
 * Resolves the recharge button layout's views into LayoutRechargeButtonBinding and runs the data
 * binding dirty-flag cycle for a layout that has no variables. The public constructor walks the
 * inflated tree once through mapBindings, and the private constructor casts the resulting array
 * into the superclass fields. invalidateAll then schedules a first executeBindings, which only
 * clears the flag.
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
 * View lookup for LayoutRechargeButtonBinding; the layout has no binding expressions.
 */
public class LayoutRechargeButtonBindingImpl extends LayoutRechargeButtonBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each id maps to its slot in the bindings array. Slot 0 is kept for the root, so the nine ids
    // use slots 1 through 9.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cb_policy_agree, 1);
    sViewsWithIds.put(R.id.tv_to_recharge, 2);
    sViewsWithIds.put(R.id.tv_timer, 3);
    sViewsWithIds.put(R.id.layout_coupon, 4);
    sViewsWithIds.put(R.id.layout_coupon_bg, 5);
    sViewsWithIds.put(R.id.tv_combo_name, 6);
    sViewsWithIds.put(R.id.tv_curr_price, 7);
    sViewsWithIds.put(R.id.tv_origin_price, 8);
    sViewsWithIds.put(R.id.root_layout, 9);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts at -1, with every bit set, so hasPendingBindings reports true until the first
   * executeBindings has run.
   */
  private long mDirtyFlags = -1;

  public LayoutRechargeButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 10 is the nine id slots plus the root at slot 0. Adding an id to sViewsWithIds
    // means raising this count so that its slot index stays inside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private LayoutRechargeButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (com.hk.zalratec.module.recharge.v2.recharge_list.CouponTimeView) bindings[4]
        , (com.dalreto.base.ui.widget.shape.ShapeConstraintLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.FrameLayout) bindings[9]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's layout tag is cleared first, and then setRootTag stores this binding on the root
    // view so the binding can be found from that view later.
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
