/*
 * Creates the sign screen binding: mapBindings gathers fourteen entries, and the private
 * constructor casts entries 1 to 13 into ActivitySignBinding's fields and keeps entry 0, the root
 * LinearLayout, for itself. The binding then marks itself dirty; because the layout has no
 * variables or observed fields, the later executeBindings pass only clears mDirtyFlags. The flag
 * is read and written under this object's lock, while requestRebind runs outside it.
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
 * View lookup for ActivitySignBinding; the layout has no binding expressions.
 */
public class ActivitySignBindingImpl extends ActivitySignBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Entry 1 comes from tv_sign_notice_btn and is cast to CheckBox, so that view must be a
    // CheckBox.
    sViewsWithIds.put(R.id.tv_sign_notice_btn, 1);
    sViewsWithIds.put(R.id.sl_content, 2);
    sViewsWithIds.put(R.id.rcy_content, 3);
    sViewsWithIds.put(R.id.rl_sign, 4);
    sViewsWithIds.put(R.id.im_sign, 5);
    sViewsWithIds.put(R.id.tv_times, 6);
    sViewsWithIds.put(R.id.tv_times_text, 7);
    sViewsWithIds.put(R.id.tv_bottom, 8);
    sViewsWithIds.put(R.id.iv_back, 9);
    sViewsWithIds.put(R.id.tv_title, 10);
    sViewsWithIds.put(R.id.tv_rule, 11);
    sViewsWithIds.put(R.id.tv_sign_days, 12);
    sViewsWithIds.put(R.id.tv_reward, 13);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public ActivitySignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is thirteen id-mapped views plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ActivitySignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[1]
        , (com.dalreto.base.ui.widget.shape.ShapeConstraintLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The tag that let mapBindings spot the root is no longer needed once bindings[0] has been
    // read.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves the binding with a pending rebind as soon as it is built.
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
    // No variable id exists for this layout, so every call reports false.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields were registered, so there is no change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
