/*
 * Binds a payment-style fragment layout with 25 id-bearing views plus a RelativeLayout root.
 * mapBindings fills a 26-element array from the id table, and the private constructor casts each
 * slot and passes it to FragmentRechargeBinding in that constructor's parameter order. The root is
 * kept in a local field. No variables exist, so dirtyFlags only marks the pending initial binding
 * pass, which invalidateAll sets and executeBindings clears.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.R;

public class FragmentRechargeBindingImpl extends FragmentRechargeBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The table position sets each slot number from 1 to 25. The casts in the constructor depend
    // on these numbers, so reordering entries requires changing the casts as well.
    sViewsWithIds.put(R.id.im_avatar, 1);
    sViewsWithIds.put(R.id.tv_to_login, 2);
    sViewsWithIds.put(R.id.tv_to_login_label, 3);
    sViewsWithIds.put(R.id.tv_vip_status, 4);
    sViewsWithIds.put(R.id.im_vip_header, 5);
    sViewsWithIds.put(R.id.ll_vip_item, 6);
    sViewsWithIds.put(R.id.tv_1, 7);
    sViewsWithIds.put(R.id.rv_recharge, 8);
    sViewsWithIds.put(R.id.tv_renew_desc, 9);
    sViewsWithIds.put(R.id.rg_pay_method, 10);
    sViewsWithIds.put(R.id.rl_ali, 11);
    sViewsWithIds.put(R.id.rb_ali, 12);
    sViewsWithIds.put(R.id.rl_wx, 13);
    sViewsWithIds.put(R.id.rb_wx, 14);
    sViewsWithIds.put(R.id.tv_recharge_notify, 15);
    sViewsWithIds.put(R.id.tv_recharge_record, 16);
    sViewsWithIds.put(R.id.tv_service_agreement, 17);
    sViewsWithIds.put(R.id.tv_privacy_agreement, 18);
    sViewsWithIds.put(R.id.recharge_button, 19);
    sViewsWithIds.put(R.id.rg_pay, 20);
    sViewsWithIds.put(R.id.tv_notice, 21);
    sViewsWithIds.put(R.id.iv_arrow, 22);
    sViewsWithIds.put(R.id.iv_avatar, 23);
    sViewsWithIds.put(R.id.rv_combo, 24);
    sViewsWithIds.put(R.id.tv_desc, 25);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  // state
  private long dirtyFlags = -1L;
  public FragmentRechargeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 26 is the highest slot, 25, plus one for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, includedLayouts, sViewsWithIds));
  }
  private FragmentRechargeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match the inflated view's real type, or construction throws
    // ClassCastException. For example, slot 3 is an ImageView and slot 2 is a TextView. Slot 10 is
    // a NestRadioGroup, but slot 20 is a plain RadioGroup. Slot 19 is a RechargeButtonView, and
    // slot 1 is passed before slot 5.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.RadioButton) bindings[12]
        , (android.widget.RadioButton) bindings[14]
        , (com.hk.zalratec.module.recharge.v2.recharge_list.RechargeButtonView) bindings[19]
        , (com.dalreto.base.ui.widget.NestRadioGroup) bindings[10]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.RelativeLayout) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[7]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.RadioGroup) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.ImageView) bindings[23]
        , (androidx.recyclerview.widget.RecyclerView) bindings[24]
        , (android.widget.TextView) bindings[25]
        );
    // The slot-0 root is not given to the superclass, so it is stored here.
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Clearing the tag first lets setRootTag link the root view to this binding.
    setRootTag(root);
    // Sets the one dirty bit and requests a rebind, so executeBindings runs once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag. No variable needs its own bit.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first executeBindings, because dirtyFlags starts nonzero.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      // The layout has no variables. variableId is ignored, and true is returned.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered, so this always returns false.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view is updated here. Clearing the flags is the whole pass.
      this.dirtyFlags = 0;
    }
  }
}
