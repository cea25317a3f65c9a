/*
 * Resolves the group book-list dialog's twelve named views and its root LinearLayout in a single
 * mapBindings pass, hands the typed views to the base class, and tracks one dirty flag. No
 * variable or observable field is declared, so after construction the only activity is
 * invalidateAll setting the flag and executeBindings clearing it.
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
 * View lookup for DialogGroupBookListBinding; the layout has no binding expressions.
 */
public class DialogGroupBookListBindingImpl extends DialogGroupBookListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers 1 to 12 follow the base constructor's parameter order; mapBindings puts each
    // view it finds with one of these ids into that slot.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.name_text, 1);
    sViewsWithIds.put(R.id.tv_cancel, 2);
    sViewsWithIds.put(R.id.root_layout, 3);
    sViewsWithIds.put(R.id.im_edit_name, 4);
    sViewsWithIds.put(R.id.tv_manager, 5);
    sViewsWithIds.put(R.id.tv_select_all, 6);
    sViewsWithIds.put(R.id.tv_complete, 7);
    sViewsWithIds.put(R.id.tv_move_to, 8);
    sViewsWithIds.put(R.id.tv_shelf_delete, 9);
    sViewsWithIds.put(R.id.book_detail_layout, 10);
    sViewsWithIds.put(R.id.book_recycler_view, 11);
    sViewsWithIds.put(R.id.ll_edit_manager, 12);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public DialogGroupBookListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Thirteen slots: twelve ids plus the root at 0. A smaller count could not hold slot 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private DialogGroupBookListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view's real class in the layout (for example, slot 10 must be a
    // BookDetailLayout), otherwise a ClassCastException is thrown here.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[8]
        , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[9]
        , (com.hk.zalratec.widget.BookDetailLayout) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (android.widget.LinearLayout) bindings[12]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind right away; until executeBindings runs,
    // hasPendingBindings returns true.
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
