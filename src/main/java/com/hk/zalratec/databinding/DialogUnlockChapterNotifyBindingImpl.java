/*
 * Maps an inflated layout onto six typed views of its base class. mapBindings uses the static id
 * table to fill a seven-slot array, the private constructor casts slots 1 to 6 into the base
 * constructor by position, and slot 0 stays as the root LinearLayout. invalidateAll then marks the
 * binding dirty and queues a rebind that, with no variables, only resets the flag.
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
 * View lookup for DialogUnlockChapterNotifyBinding; the layout has no binding expressions.
 */
public class DialogUnlockChapterNotifyBindingImpl extends DialogUnlockChapterNotifyBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // recharge_money_text at 1 becomes bindings[1], cast to TextView and passed as
    // rechargeMoneyText, the base constructor's first view parameter.
    sViewsWithIds.put(R.id.recharge_money_text, 1);
    sViewsWithIds.put(R.id.rl_recharge, 2);
    sViewsWithIds.put(R.id.watch_text, 3);
    sViewsWithIds.put(R.id.chapter_count_text, 4);
    sViewsWithIds.put(R.id.im_close, 5);
    sViewsWithIds.put(R.id.btn_to_watch_ad, 6);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Begins at -1, every bit set, so the binding counts as pending from the start; invalidateAll
   * then sets it to 1 and executeBindings back to 0.
   */
  private long mDirtyFlags = -1;

  public DialogUnlockChapterNotifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots hold the root at 0 and the six ids at 1 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private DialogUnlockChapterNotifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]);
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
