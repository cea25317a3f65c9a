/*
 * Builds the binding for a layout whose root is a LinearLayout and whose seventeen id-bearing
 * views fill slots 1 to 17. mapBindings walks the root into an 18-slot array using the static id
 * table, and the private constructor casts each slot into the matching base constructor argument.
 * invalidateAll then marks the binding dirty and queues a rebind that, lacking variables, only
 * resets the flag.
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
 * View lookup for DialogRechargeSpBinding; the layout has no binding expressions.
 */
public class DialogRechargeSpBindingImpl extends DialogRechargeSpBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.check_box, 1);
    // root_layout is not the binding root: it lands in slot 2 and is cast to
    // ShapeConstraintLayout, while slot 0 holds the LinearLayout root.
    sViewsWithIds.put(R.id.root_layout, 2);
    sViewsWithIds.put(R.id.close_icon, 3);
    sViewsWithIds.put(R.id.radio_button_first, 4);
    sViewsWithIds.put(R.id.radio_button_second, 5);
    sViewsWithIds.put(R.id.pay_method_group, 6);
    sViewsWithIds.put(R.id.option_list, 7);
    sViewsWithIds.put(R.id.first_button, 8);
    sViewsWithIds.put(R.id.second_button, 9);
    sViewsWithIds.put(R.id.third_button, 10);
    sViewsWithIds.put(R.id.fourth_button, 11);
    sViewsWithIds.put(R.id.tv_price, 12);
    sViewsWithIds.put(R.id.tv_notice, 13);
    sViewsWithIds.put(R.id.im_close, 14);
    sViewsWithIds.put(R.id.tv_to_recharge, 15);
    // rb_wx and rb_ali take the last two slots; like radio_button_first and radio_button_second
    // they are RadioButtons, so swapping their numbers would still compile but bind each field to
    // the other button.
    sViewsWithIds.put(R.id.rb_wx, 16);
    sViewsWithIds.put(R.id.rb_ali, 17);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public DialogRechargeSpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private DialogRechargeSpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[1]
        , (com.dalreto.base.ui.widget.shape.ShapeConstraintLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.RadioButton) bindings[4]
        , (android.widget.RadioButton) bindings[5]
        , (com.dalreto.base.ui.widget.NestRadioGroup) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[8]
        , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[9]
        , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[10]
        , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[11]
        , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[12]
        , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[13]
        , (android.widget.ImageView) bindings[14]
        , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[15]
        , (android.widget.RadioButton) bindings[16]
        , (android.widget.RadioButton) bindings[17]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // With the views mapped, the root's tag is cleared, and setRootTag then attaches this binding
    // to the root so it can be fetched back from the view.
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
    // Always reports false: no variable id is handled, so any call leaves the binding unchanged.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor declares zero observed fields, so a change notification never asks for a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
