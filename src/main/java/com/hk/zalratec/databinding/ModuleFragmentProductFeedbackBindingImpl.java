/*
 * Resolves the seven feedback-form views by id into one array slot each and passes them to the
 * parent constructor, keeping the root LinearLayout in its own field. After that lookup only the
 * dirty flag changes. invalidateAll sets it and schedules a rebind, and executeBindings clears it
 * without touching any view.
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
 * View lookup for ModuleFragmentProductFeedbackBinding; the layout has no binding expressions.
 */
public class ModuleFragmentProductFeedbackBindingImpl extends ModuleFragmentProductFeedbackBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots run from 1 to 7 in the order the parent constructor takes its arguments, so reordering
    // these puts views into the wrong fields or fails the casts.
    sViewsWithIds.put(R.id.et_feedback_content, 1);
    sViewsWithIds.put(R.id.et_contact_number, 2);
    sViewsWithIds.put(R.id.tv_commit, 3);
    sViewsWithIds.put(R.id.ll_online_chat, 4);
    sViewsWithIds.put(R.id.ll_online_chat_time, 5);
    sViewsWithIds.put(R.id.tv_online_chat, 6);
    sViewsWithIds.put(R.id.tv_tip, 7);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public ModuleFragmentProductFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 8 is one root slot plus seven mapped ids; a smaller size would leave no room for the
    // highest slot, 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ModuleFragmentProductFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[1]
        , (android.widget.EditText) bindings[2]
        , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]);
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
    // No observable field is tracked, which matches the 0 local field count given to super, so no
    // field change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
