/*
 * Binds an account-style fragment layout with 32 id-bearing views plus the root. mapBindings fills
 * a 33-element array, and the private constructor casts each slot and passes it to
 * FragmentMineBinding's constructor. The root RelativeLayout in slot 0 is kept separately. No
 * variables exist, so the dirty flag only marks whether the single initial pass is pending.
 * dirtyFlags starts at -1, so a pass is already reported as pending before invalidateAll runs.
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

public class FragmentMineBindingImpl extends FragmentMineBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 32 are assigned in table order. The constructor's casts must use these exact
    // numbers, so changing an entry here means changing the matching cast below.
    sViewsWithIds.put(R.id.rl_user_info, 1);
    sViewsWithIds.put(R.id.iv_avatar, 2);
    sViewsWithIds.put(R.id.tv_user_name, 3);
    sViewsWithIds.put(R.id.tv_user_id, 4);
    sViewsWithIds.put(R.id.tv_user_login, 5);
    sViewsWithIds.put(R.id.ll_recharge, 6);
    sViewsWithIds.put(R.id.tv_read_history, 7);
    sViewsWithIds.put(R.id.rl_message, 8);
    sViewsWithIds.put(R.id.tv_message_red_point, 9);
    sViewsWithIds.put(R.id.im_message, 10);
    sViewsWithIds.put(R.id.tv_message, 11);
    sViewsWithIds.put(R.id.tv_service, 12);
    sViewsWithIds.put(R.id.tv_daily_sign, 13);
    sViewsWithIds.put(R.id.ll_my_account, 14);
    sViewsWithIds.put(R.id.tv_sp, 15);
    sViewsWithIds.put(R.id.ll_user_gender, 16);
    sViewsWithIds.put(R.id.tv_user_preference, 17);
    sViewsWithIds.put(R.id.tv_feedback, 18);
    sViewsWithIds.put(R.id.tv_praise, 19);
    sViewsWithIds.put(R.id.tv_teenagers, 20);
    sViewsWithIds.put(R.id.tv_about_us, 21);
    sViewsWithIds.put(R.id.iv_has_new_version, 22);
    sViewsWithIds.put(R.id.rl_daily_sign, 23);
    sViewsWithIds.put(R.id.civ_user_icon, 24);
    sViewsWithIds.put(R.id.rl_browse_history, 25);
    sViewsWithIds.put(R.id.tv_user_remain_golds, 26);
    sViewsWithIds.put(R.id.tv_user_gender, 27);
    sViewsWithIds.put(R.id.tv_recharge_record, 28);
    sViewsWithIds.put(R.id.rl_ver_info, 29);
    sViewsWithIds.put(R.id.iv_message_red_point, 30);
    sViewsWithIds.put(R.id.rl_mine, 31);
    sViewsWithIds.put(R.id.ll_book_record, 32);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  // state
  private long dirtyFlags = -1L;
  public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 33 is the highest slot, 32, plus one for the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 33, includedLayouts, sViewsWithIds));
  }
  private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow FragmentMineBinding's parameter order, not slot order. For example, slot 10
    // (im_message) comes first and slot 2 (iv_avatar) second. Each cast throws ClassCastException
    // at construction if the inflated view has a different type, including the VipCardViewV2 in
    // slot 6 and the ShapeTextView in slot 9.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.LinearLayout) bindings[14]
        , (com.hk.zalratec.module.mine.VipCardViewV2) bindings[6]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[11]
        , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[9]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[17]
        , (android.widget.RelativeLayout) bindings[23]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.RelativeLayout) bindings[25]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[28]
        , (android.widget.RelativeLayout) bindings[29]
        , (android.widget.ImageView) bindings[30]
        , (android.widget.RelativeLayout) bindings[31]
        , (android.widget.LinearLayout) bindings[32]
        );
    // The root is not passed to the superclass, so this private field holds it after the slot-0
    // cast.
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // The tag must be cleared before setRootTag, which then links the root view to this binding.
    setRootTag(root);
    // Sets the one dirty bit and requests a rebind, so executeBindings runs once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag used. No variable adds further bits.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true from construction until the first executeBindings resets the flags.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      // No variables are declared, and every variableId is answered with true.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so there is never a change to report.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view is updated. Clearing the flags only ends the pending state.
      this.dirtyFlags = 0;
    }
  }
}
